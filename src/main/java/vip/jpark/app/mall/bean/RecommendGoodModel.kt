/*
 * Carries one recommended product's name, prices, activity data, image and ids, plus its nested
 * sku, spu and goods info, and flattens all of it into a Parcel. writeToParcel and
 * createFromParcel must stay in lockstep: same field order, same read and write types. The reader
 * passes its values by position to the constructor.
 */
package vip.jpark.app.mall.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import vip.jpark.app.common.bean.mall.GoodInfo
import vip.jpark.app.common.bean.mall.SkuItemKtModel
import vip.jpark.app.common.bean.mall.SpuItemModel

/**
 * Project: vip.jpark.app.mall.bean
 * Description: 种草商品信息
 */
@Keep
data class RecommendGoodModel(
    val goodsName: String? = null,
    val id: String? = null,
    val activityPrice: String? = null,
    val labelPrice: String? = null,
    val discountAmount: String? = "0",
    val discountActivityId: String? = null,
    val activityType: Int = 0,
    val discountPrice: String? = null,
    val masterPicUrl: String? = null,
    val shopGoodsId: String? = null,
    val skuId: String? = null,
    val spuId: String? = null,
    val type: Int = 0,
    val sku: SkuItemKtModel? = null,
    val spu: SpuItemModel? = null,
    var isSelected: Boolean = false,
    val goodsInfoDto: GoodInfo? = null,
    var activityName: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Order is the wire format. To add a field, add its write here and its read below at the same
     * position, or every later value is read shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(goodsName)
        dest.writeString(id)
        dest.writeString(activityPrice)
        dest.writeString(labelPrice)
        // A null discountAmount is written as null and comes back null. The constructor's "0"
        // default is not reapplied on read.
        dest.writeString(discountAmount)
        dest.writeString(discountActivityId)
        dest.writeInt(activityType)
        dest.writeString(discountPrice)
        dest.writeString(masterPicUrl)
        dest.writeString(shopGoodsId)
        dest.writeString(skuId)
        dest.writeString(spuId)
        dest.writeInt(type)
        // A null nested object is written as a null marker, so readParcelable returns null for it.
        dest.writeParcelable(sku, flags)
        dest.writeParcelable(spu, flags)
        // isSelected is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeParcelable(goodsInfoDto, flags)
        // activityName is non-null, so the read side asserts the string with !!.
        dest.writeString(activityName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendGoodModel> {
            // The readParcelable calls use this class's class loader to rebuild the nested
            // SkuItemKtModel, SpuItemModel and GoodInfo objects.
            override fun createFromParcel(parcel: Parcel): RecommendGoodModel =
                RecommendGoodModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readParcelable(RecommendGoodModel::class.java.classLoader),
                    parcel.readParcelable(RecommendGoodModel::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readParcelable(RecommendGoodModel::class.java.classLoader),
                    parcel.readString()!!
                )

            // Returns an all-null array of the requested size, for the Parcel machinery to fill.
            override fun newArray(size: Int): Array<RecommendGoodModel?> = arrayOfNulls(size)
        }
    }
}
