/*
 * Holds one goods entry for an activity (prices, ids, purchase limit, nested sku, spu, media list
 * and goods info) and writes it by hand into an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel walk the fields in the same order, and each nullable nested value is
 * preceded by an int marker: 1 when present, 0 when absent. Adding, removing or moving a field on
 * only one side shifts every later read, so both methods must change together. isSelected is the
 * only mutable field, and its value is carried through the parcel round trip.
 */
package vip.jpark.app.common.bean.mall

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BirthdayGoodItemModel(
    val activityId: String? = null,
    val activityPrice: String? = null,
    val activityName: String = "",
    val createTime: String? = null,
    val goodsName: String? = null,
    val id: String? = null,
    val labelPrice: String? = null,
    val limitBuyQty: Int = 1,
    val masterPicUrl: String? = null,
    val shopGoodsId: String? = null,
    val sku: SkuItemKtModel? = null,
    val skuCode: String? = null,
    val skuId: String? = null,
    val spu: SpuItemModel? = null,
    val spuCode: String? = null,
    val spuId: String? = null,
    val updateTime: String? = null,
    val mediaList: MutableList<GoodMediaModel>? = null,
    var isSelected: Boolean = false,
    val goodsInfoDto: GoodInfo? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
        parcel.writeString(activityPrice)
        parcel.writeString(activityName)
        parcel.writeString(createTime)
        parcel.writeString(goodsName)
        parcel.writeString(id)
        parcel.writeString(labelPrice)
        parcel.writeInt(limitBuyQty)
        parcel.writeString(masterPicUrl)
        parcel.writeString(shopGoodsId)
        // The 1/0 marker tells the reader whether to call SkuItemKtModel.CREATOR or leave sku
        // null.
        if (sku != null) {
            parcel.writeInt(1)
            sku.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(skuCode)
        parcel.writeString(skuId)
        if (spu != null) {
            parcel.writeInt(1)
            spu.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(spuCode)
        parcel.writeString(spuId)
        parcel.writeString(updateTime)
        // A non-null list writes the marker 1, then its size, then each item. A two-item list
        // gives 1, 2, item, item. An empty list gives 1, 0 and reads back as an empty list, not
        // null.
        if (mediaList != null) {
            parcel.writeInt(1)
            parcel.writeInt(mediaList.size)
            mediaList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // isSelected is stored as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        if (goodsInfoDto != null) {
            parcel.writeInt(1)
            goodsInfoDto.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BirthdayGoodItemModel> {
        override fun createFromParcel(parcel: Parcel): BirthdayGoodItemModel {
            // Arguments are read by position in the exact order writeToParcel wrote them.
            // activityName uses !!, so a null string in that third position throws.
            return BirthdayGoodItemModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) SkuItemKtModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) SpuItemModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ArrayList<GoodMediaModel>().apply {
                    // The size follows the presence marker, matching the write side, and the loop
                    // rebuilds that many GoodMediaModel items in their original order.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(GoodMediaModel.CREATOR.createFromParcel(parcel))
                    }

                } else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) GoodInfo.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<BirthdayGoodItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
