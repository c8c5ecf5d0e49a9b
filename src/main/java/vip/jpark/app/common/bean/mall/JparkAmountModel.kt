/*
 * Carries the required string jCuurecyNum plus three optional name and image strings, and
 * implements Parcelable by hand. createFromParcel reads the four strings in the order
 * writeToParcel writes them.
 */
package vip.jpark.app.common.bean.mall

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class JparkAmountModel(
    val jCuurecyNum: String,
    val shareUserName: String? = null,
    val shareUserImg: String? = null,
    val userImg: String? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jCuurecyNum)
        dest.writeString(shareUserName)
        dest.writeString(shareUserImg)
        dest.writeString(userImg)
    }

    companion object CREATOR : Parcelable.Creator<JparkAmountModel> {
        /**
         * Only the first string is asserted non-null. The other three come back null if null was
         * written.
         */
        override fun createFromParcel(source: Parcel): JparkAmountModel = JparkAmountModel(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<JparkAmountModel?> = arrayOfNulls(size)
    }

}
