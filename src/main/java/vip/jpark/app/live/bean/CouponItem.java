/*
 * Coupon record that can pass between Android components as a Parcelable. writeToParcel writes its
 * ten string fields, the Parcel constructor reads them back, and CREATOR lets the platform build
 * instances and arrays from a parcel. The write order and the read order must match field for
 * field, because a Parcel stores values by position and not by name.
 */
package vip.jpark.app.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class CouponItem implements Parcelable {
    public String acount;
    public String couponNo;
    public String getEndTime;
    public String getStartTime;
    public String isGotten;
    public String name;
    public String serialNo;
    public String useContidion;
    public String useEndTime;
    public String useStartTime;

    public CouponItem() {
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, starting with serialNo and then couponNo, differs from the declaration
        // order, and the Parcel constructor must follow it exactly.
        dest.writeString(this.serialNo);
        dest.writeString(this.couponNo);
        dest.writeString(this.acount);
        dest.writeString(this.name);
        dest.writeString(this.useContidion);
        dest.writeString(this.getEndTime);
        dest.writeString(this.getStartTime);
        dest.writeString(this.useEndTime);
        dest.writeString(this.useStartTime);
        dest.writeString(this.isGotten);
    }

    /**
     * Reads in the same order as writeToParcel. A new field must go at the same spot in both
     * methods, or every later field is read into the wrong member.
     */
    protected CouponItem(Parcel in) {
        this.serialNo = in.readString();
        this.couponNo = in.readString();
        this.acount = in.readString();
        this.name = in.readString();
        this.useContidion = in.readString();
        this.getEndTime = in.readString();
        this.getStartTime = in.readString();
        this.useEndTime = in.readString();
        this.useStartTime = in.readString();
        this.isGotten = in.readString();
    }

    /**
     * Platform hook that Parcelable requires. createFromParcel delegates to the constructor above,
     * and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<CouponItem> CREATOR = new Parcelable.Creator<CouponItem>() {
        @Override
        public CouponItem createFromParcel(Parcel source) {
            return new CouponItem(source);
        }

        @Override
        public CouponItem[] newArray(int size) {
            return new CouponItem[size];
        }
    };
}
