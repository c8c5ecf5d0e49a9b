/*
 * Groups an ordered list of GoodMediaModel entries with an optional id and parcels them in a
 * custom layout: a count, then each entry's fields, then a presence flag before the id.
 */
package vip.jpark.app.common.bean.mall

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SpuItemModel(
    val detailLinks: MutableList<GoodMediaModel>,
    val id: kotlin.Long? = null,
) : Parcelable {
    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many entries to read; for two links it writes
        // 2, then both entries.
        dest.writeInt(detailLinks.size)
        detailLinks.forEach {
            it.writeToParcel(dest, 0)
        }
        // Writes 1 and then the id, or just 0, because writeLong cannot carry null.
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SpuItemModel> {
        override fun createFromParcel(source: Parcel): SpuItemModel {
            val detailLinks = mutableListOf<GoodMediaModel>()
            val len = source.readInt()
            repeat(len) {
                detailLinks.add(GoodMediaModel.CREATOR.createFromParcel(source))
            }
            val id = if (source.readInt() != 0) {
                source.readLong()
            } else {
                null
            }
            return SpuItemModel(
                detailLinks,
                id
            )
        }

        override fun newArray(size: Int): Array<SpuItemModel?> = arrayOfNulls(size)
    }
}
