/*
 * A plain name/value string pair that can be parcelled. writeToParcel writes name then value, and
 * the Parcel constructor used by CREATOR reads them back in that order. Both are Strings, so
 * swapping the order on one side would quietly exchange the two values instead of raising an
 * error.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CommodityModel implements Parcelable {

    public String name;
    public String value;


    public CommodityModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    protected CommodityModel(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<CommodityModel> CREATOR = new Parcelable.Creator<CommodityModel>() {
        @Override
        public CommodityModel createFromParcel(Parcel source) {
            return new CommodityModel(source);
        }

        @Override
        public CommodityModel[] newArray(int size) {
            return new CommodityModel[size];
        }
    };
}
