/*
 * Parcelable bundle of the ids, activity type and source page details needed before creating an
 * order, so it can travel in an Intent or Bundle as one object.
 */
package vip.jpark.app.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 准备生成 订单的 数据
 */
@Keep
data class OrderDataModel(
    val type: String? = null, val shopGoodsId:String? = null, val groupNo:String? = null, val goodsId:String? = null,
    val  activityType : Int =0, val  skuId:String? = null, val sourcePageType:Int = 0, val sourcePageName : String=""
) : Parcelable {

    /**
     * Parcel stores no field names, so this write order must match the read order in
     * createFromParcel exactly; swapping two writes would shift values into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(shopGoodsId)
        parcel.writeString(groupNo)
        parcel.writeString(goodsId)
        parcel.writeInt(activityType)
        parcel.writeString(skuId)
        parcel.writeInt(sourcePageType)
        parcel.writeString(sourcePageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDataModel> {
        override fun createFromParcel(parcel: Parcel): OrderDataModel {
            // sourcePageName is non-null, so a null string read falls back to an empty string, the
            // same as the constructor default.
            return OrderDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<OrderDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
