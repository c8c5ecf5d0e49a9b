/*
 * Holds three coupon counters (not used, disabled, used) and carries them between Android
 * components as a Parcelable. The Parcel constructor reads the ints in exactly the order
 * writeToParcel writes them, and CREATOR lets the framework rebuild instances.
 */
package vip.jpark.app.user.ui.redmoney.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CouponUseModel implements Parcelable {

    public int countNotUse;

    public int countDisbled;

    public int countUsed;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay matched to the read order in the Parcel constructor, or
        // the counts land in the wrong fields.
        dest.writeInt(this.countNotUse);
        dest.writeInt(this.countDisbled);
        dest.writeInt(this.countUsed);
    }

    public CouponUseModel() {
    }

    protected CouponUseModel(Parcel in) {
        this.countNotUse = in.readInt();
        this.countDisbled = in.readInt();
        this.countUsed = in.readInt();
    }

    public static final Creator<CouponUseModel> CREATOR = new Creator<CouponUseModel>() {
        @Override
        public CouponUseModel createFromParcel(Parcel source) {
            return new CouponUseModel(source);
        }

        @Override
        public CouponUseModel[] newArray(int size) {
            return new CouponUseModel[size];
        }
    };
}
