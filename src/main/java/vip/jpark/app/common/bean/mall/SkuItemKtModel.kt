/*
 * Pairs a required name with an optional labelPrice string and parcels both in a fixed order.
 */
package vip.jpark.app.common.bean.mall

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SkuItemKtModel(
    val name: String,
    val labelPrice: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(labelPrice)
    }

    companion object CREATOR : Parcelable.Creator<SkuItemKtModel> {
        /**
         * name is read first and asserted non-null, matching writeToParcel, while labelPrice may
         * come back null.
         */
        override fun createFromParcel(source: Parcel): SkuItemKtModel =
            SkuItemKtModel(source.readString()!!, source.readString())

        override fun newArray(size: Int): Array<SkuItemKtModel?> = arrayOfNulls(size)
    }

}
