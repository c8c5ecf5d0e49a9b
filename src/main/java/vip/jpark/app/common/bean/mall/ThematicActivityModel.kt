/*
 * Holds an optional dialog picture and an optional link URL, and implements Parcelable by hand,
 * writing and reading both strings in the same order.
 */
package vip.jpark.app.common.bean.mall

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ThematicActivityModel(
    val dialogPicture: String? = null,//弹窗图
    val linkUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dialogPicture)
        dest.writeString(this.linkUrl)
    }

    companion object CREATOR : Parcelable.Creator<ThematicActivityModel> {
        /**
         * Either string may be null at both ends, so no null check is needed here.
         */
        override fun createFromParcel(source: Parcel): ThematicActivityModel =
            ThematicActivityModel(
                source.readString(),
                source.readString(),
            )

        override fun newArray(size: Int): Array<ThematicActivityModel?> =
            arrayOfNulls(size)

    }
}
