/*
 * Carries one visual page-type record and lets Android pass it between components as a Parcelable.
 * writeToParcel and CREATOR handle the same thirteen values in the same order, so the two must
 * always be edited together. Equality and the hash code look only at backgroundColor, id and
 * pageName, so records that differ in times, rank, state or selection still count as equal.
 */
package vip.jpark.app.ui.visual.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VisualTypeDataResp(
    var backgroundColor: String?,
    var createTime: String?,
    var creator: String?,
    var id: Int?,
    var location: Int?,
    var pageName: String?,
    var pageType: Int?,
    var rank: Int?,
    var remark: String?,
    var scope: Int?,
    var state: Int?,
    var updateTime: String?,
    var isSelected: Boolean = false
) :Parcelable{

    /**
     * isSelected and every other field are ignored here, so toggling selection never changes
     * equality. equals and hashCode must keep using the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VisualTypeDataResp

        if (backgroundColor != other.backgroundColor) return false
        if (id != other.id) return false
        if (pageName != other.pageName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        // A null id adds 0, as a null string does. For example, id 5 with both strings null gives
        // 31*(31*0+5)+0 = 155.
        result = 31 * result + (id ?: 0)
        result = 31 * result + (pageName?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(backgroundColor)
        writeString(createTime)
        writeString(creator)
        // Each nullable Int is written as a flag: 1 followed by the value, or a lone 0 for null.
        // This lets null survive the round trip, because createFromParcel reads the flag before
        // deciding whether to read a value.
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        location?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(pageName)
        pageType?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        rank?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(remark)
        scope?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        state?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(updateTime)
        // Stored as 1 or 0 and restored as readInt() != 0.
        writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisualTypeDataResp> = object : Parcelable.Creator<VisualTypeDataResp> {
            // Reads must follow exactly the order writeToParcel writes; one mismatch shifts every
            // later field.
            override fun createFromParcel(parcel: Parcel): VisualTypeDataResp = with(parcel) {
                VisualTypeDataResp(
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<VisualTypeDataResp?> = arrayOfNulls(size)
        }
    }

}
