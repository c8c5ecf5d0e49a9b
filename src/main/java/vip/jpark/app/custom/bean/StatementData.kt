/*
 * Carries one named text record with status and update details, passed between Android components
 * as a Parcelable. Its Parcel constructor must read the seven fields in exactly the order
 * writeToParcel writes them.
 */
package vip.jpark.app.custom.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StatementData(
    val code: String,
    val content: String,
    val id: Int,
    val name: String,
    val status: Int,
    val updateBy: String,
    val updateTime: String
) : Parcelable {
    /**
     * Reads back by position, and each !! string read throws NullPointerException if the parcel
     * stored null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(content)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(status)
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int = 0

    /**
     * The runtime locates this CREATOR to rebuild single instances and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<StatementData> {
        override fun createFromParcel(parcel: Parcel): StatementData = StatementData(parcel)

        override fun newArray(size: Int): Array<StatementData?> = arrayOfNulls(size)
    }
}
