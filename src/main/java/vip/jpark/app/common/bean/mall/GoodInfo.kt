/*
 * Holds a product's video URL list, picture list and id, and implements Parcelable by hand.
 * writeToParcel and CREATOR must keep the same field order.
 */
package vip.jpark.app.common.bean.mall

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GoodInfo(
    val videoUrlList: List<String>? = null,
    val picList: List<String>? = null,
    val id: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes both lists before the id. A null list is written so that createStringArrayList gives
     * back null for it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(videoUrlList)
        dest.writeStringList(picList)
        dest.writeString(this.id)
    }

    companion object CREATOR : Parcelable.Creator<GoodInfo> {
        override fun createFromParcel(source: Parcel): GoodInfo =
            GoodInfo(
                source.createStringArrayList(),
                source.createStringArrayList(),
                source.readString()
            )

        override fun newArray(size: Int): Array<GoodInfo?> =
            arrayOfNulls(size)

    }
}
