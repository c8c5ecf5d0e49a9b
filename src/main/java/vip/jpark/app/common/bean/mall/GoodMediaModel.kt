/*
 * Describes one media entry by its link and four integer codes, and implements Parcelable by hand.
 * The reads follow the exact order of the writes.
 */
package vip.jpark.app.common.bean.mall

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GoodMediaModel(
    val link: String,
    val sort: Int = 0,
    val status: Int = 0,
    val subType: Int = 0,
    val type: Int = 0,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeInt(sort)
        dest.writeInt(status)
        dest.writeInt(subType)
        dest.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<GoodMediaModel> {
        /**
         * The !! throws if the parcel held a null link, but writeToParcel never writes one because
         * link is non-null.
         */
        override fun createFromParcel(source: Parcel): GoodMediaModel = GoodMediaModel(
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
        )
        override fun newArray(size: Int): Array<GoodMediaModel?> = arrayOfNulls(size)
    }
}
