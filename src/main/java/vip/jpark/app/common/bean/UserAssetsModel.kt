/*
 * Holds a user's asset figures, three strings defaulting to "0" and one count defaulting to 0, and
 * copies them into and out of an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same order: three strings, then one int.
 */
package vip.jpark.app.common.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 用户资产
 */
@Keep
data class UserAssetsModel(
    val hongBaoAmount: String = "0",
    val totalIntegral: String = "0",
    val jParkCurrency: String = "0",
    val jParkCurrencyCount: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hongBaoAmount)
        parcel.writeString(totalIntegral)
        parcel.writeString(jParkCurrency)
        parcel.writeInt(jParkCurrencyCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAssetsModel> {
        override fun createFromParcel(parcel: Parcel): UserAssetsModel {
            // Reads values back in write order; each !! throws if the string at that position is
            // null.
            return UserAssetsModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserAssetsModel?> {
            return arrayOfNulls(size)
        }
    }
}
