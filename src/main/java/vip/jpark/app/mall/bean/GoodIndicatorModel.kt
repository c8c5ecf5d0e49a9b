/*
 * Holds one selection flag and makes it Parcelable, so it can be passed through an Intent or
 * Bundle and rebuilt on the other side.
 */
package vip.jpark.app.mall.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GoodIndicatorModel(
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false, because the reader below
        // turns any non-zero value back into true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodIndicatorModel> {
            override fun createFromParcel(parcel: Parcel): GoodIndicatorModel =
                GoodIndicatorModel(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<GoodIndicatorModel?> = arrayOfNulls(size)
        }
    }
}
