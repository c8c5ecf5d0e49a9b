/*
 * Holds one membership benefit: its name, icon and two status strings. writeToParcel writes the
 * four strings in declaration order, the Parcel constructor reads them back in that order, and
 * CREATOR lets the framework rebuild an instance.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class EquityModel implements Parcelable {

    /**
     * equityName : 会员专属价
     * equityStatus : 2
     */

    public String equityName;
    public String equityLightIcon;
    public String equityStatus;
    public String status;

    public EquityModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.equityName);
        dest.writeString(this.equityLightIcon);
        dest.writeString(this.equityStatus);
        dest.writeString(this.status);
    }

    /**
     * A new field needs a write and a read at matching positions in both methods.
     */
    protected EquityModel(Parcel in) {
        this.equityName = in.readString();
        this.equityLightIcon = in.readString();
        this.equityStatus = in.readString();
        this.status = in.readString();
    }

    public static final Creator<EquityModel> CREATOR = new Creator<EquityModel>() {
        @Override
        public EquityModel createFromParcel(Parcel source) {
            return new EquityModel(source);
        }

        @Override
        public EquityModel[] newArray(int size) {
            return new EquityModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
