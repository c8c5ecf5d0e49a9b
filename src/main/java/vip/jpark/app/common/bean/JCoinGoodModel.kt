/*
 * Parcelable holder for one image URL, which Gson fills from the JSON field masterPicUrl.
 */
package vip.jpark.app.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JCoinGoodModel(@SerializedName("masterPicUrl") val goodImg:String?=null) :
    Parcelable {

    /**
     * The one nullable string is written and read back at the same position, so a null URL
     * survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JCoinGoodModel> {
        override fun createFromParcel(parcel: Parcel): JCoinGoodModel {
            return JCoinGoodModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<JCoinGoodModel?> {
            return arrayOfNulls(size)
        }
    }


}
