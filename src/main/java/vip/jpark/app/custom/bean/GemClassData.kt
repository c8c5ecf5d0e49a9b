/*
 * Holds a gem category, with its origin property strings and a mutable list of attribute groups,
 * and passes it between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the parcel constructor reads them back in that same order. CREATOR rebuilds
 * instances through that constructor. The nullable subItems list is written behind a 1/0 flag, so
 * a null list and an empty list come back as different values.
 */
package vip.jpark.app.custom.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import vip.jpark.app.common.bean.mall.AttrItemsWrapper

/**
 * 宝石筛选
 */
@Keep
data class GemClassData(
    val description: String,
    val gemType: Int,
    val goodsClassId: Int,
    val id: Int,
    val name: String,
    val parentId: Int,
    val picUrl: String,
    var propertys: List<String>? = null,//产地属性
    var subItems: MutableList<AttrItemsWrapper>? = null//形状 克拉 切工 净度 颜色 抛光 对称 荧光强度
) : Parcelable {
    /**
     * The reads must follow writeToParcel step for step. The three strings are asserted non-null,
     * so a parcel holding a null in one of those places throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) parcel.let {
            val size = it.readInt()
            MutableList(size) { _ ->
                it.readParcelable(GemClassData::class.java.classLoader)
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(gemType)
        parcel.writeInt(goodsClassId)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(parentId)
        parcel.writeString(picUrl)
        // writeStringList and createStringArrayList carry a null propertys back as null.
        parcel.writeStringList(propertys)
        // For example, two items write 1, 2, item, item. An empty list writes 1, 0 and reads back
        // empty. A null list writes only 0.
        subItems.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item ->
                    parcel.writeParcelable(item, flags)
                }
            } else parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GemClassData> {
        override fun createFromParcel(parcel: Parcel): GemClassData {
            return GemClassData(parcel)
        }

        override fun newArray(size: Int): Array<GemClassData?> {
            return arrayOfNulls(size)
        }
    }
}
