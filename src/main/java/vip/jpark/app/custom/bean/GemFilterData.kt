/*
 * Holds price and weight range bounds as strings, with a display name, attribute strings and a
 * selected index, and passes them between Android components as a Parcelable. writeToParcel writes
 * the values in a fixed order, and the parcel constructor reads them back positionally in that
 * same order. CREATOR rebuilds instances from a parcel through that constructor.
 */
package vip.jpark.app.custom.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GemFilterData(
    var minPrice: String,//最小价格
    var maxPrice: String,//最大价格
    var minDiamondWeight: String,//钻石重量
    var maxDiamondWeight: String,
    var maxStoneWeight: String,//主石重量
    var minStoneWeight: String,
    var minWeight: String,//最小重量
    var maxWeight: String,//最大重量
    var name: String,//展示的名称
    var items: List<String>,//宝石属性
    var selectIndex: Int = -1  //选择下标
) :
    Parcelable {
    /**
     * Each string and the items list are asserted non-null. A parcel that carries null for any of
     * them throws on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(minPrice)
        parcel.writeString(maxPrice)
        parcel.writeString(minDiamondWeight)
        parcel.writeString(maxDiamondWeight)
        // The stone weights are written max before min, unlike the other pairs. The constructor
        // takes its arguments in that same order, so each value returns to its own field.
        parcel.writeString(maxStoneWeight)
        parcel.writeString(minStoneWeight)
        parcel.writeString(minWeight)
        parcel.writeString(maxWeight)
        parcel.writeString(name)
        parcel.writeStringList(items)
        // selectIndex is written as well, so its default of -1 survives the round trip.
        parcel.writeInt(selectIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GemFilterData> {
        override fun createFromParcel(parcel: Parcel): GemFilterData {
            return GemFilterData(parcel)
        }

        override fun newArray(size: Int): Array<GemFilterData?> {
            return arrayOfNulls(size)
        }
    }
}
