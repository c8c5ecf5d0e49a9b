/*
 * Holds one gallery file record and lets it travel between Android components as a Parcelable.
 * writeToParcel emits the twelve fields in constructor order, and the Parcel constructor reads
 * them back in that same sequence, so the two must change together.
 */
package vip.jpark.app.custom.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GemGalleryData(
    val category: String,
    val classify: String,
    val createTime: String,
    val fileKey: String,
    var fileName: String? = null,
    val fileSize: Int,
    val fileUrl: String,
    var galleryDescribe: String? = null,
    val id: String,
    var materialColor: String? = null,
    var styleNo: String? = null,
    var synTime: String? = null
) : Parcelable {
    /**
     * Reads fields by position in the order writeToParcel wrote them. Each !! read for a non-null
     * property throws NullPointerException if the parcel holds null there, while the five optional
     * string fields accept null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(classify)
        parcel.writeString(createTime)
        parcel.writeString(fileKey)
        parcel.writeString(fileName)
        parcel.writeInt(fileSize)
        parcel.writeString(fileUrl)
        parcel.writeString(galleryDescribe)
        parcel.writeString(id)
        parcel.writeString(materialColor)
        parcel.writeString(styleNo)
        parcel.writeString(synTime)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Android runtime finds it when unparceling. newArray returns null-filled
     * slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<GemGalleryData> {
        override fun createFromParcel(parcel: Parcel): GemGalleryData = GemGalleryData(parcel)

        override fun newArray(size: Int): Array<GemGalleryData?> = arrayOfNulls(size)
    }
}
