/*
 * Holds one saved delivery address, with a code and a name for each region level plus the detailed
 * address line. getAddress joins the region names and the line into one display string. As a
 * Parcelable, writeToParcel writes thirteen strings and one int in a fixed order. The Parcel
 * constructor reads them back in that order, and CREATOR lets the framework call that constructor.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AddressListInfo implements Parcelable {

    public String userId;
    public String consignee;
    public String mobile;
    public String provinceCode;
    public String province;
    public String cityCode;
    public String city;
    public String areaCode;
    public String area;
    public String streetCode;
    public String street;
    public String address;
    /**
     * Parcelled with writeInt, not writeString. Its slot between address and id must be read with
     * readInt, or every later field shifts.
     */
    public int isDefault;
    public String id;


    /**
     * Joins province, city, area, street and address with no separators, so parts "A", "B", "C",
     * "D", "E" give "ABCDE". String.format prints any null part as the text "null".
     */
    public String getAddress() {
        return String.format("%s%s%s%s%s", province, city, area, street, address);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.provinceCode);
        dest.writeString(this.province);
        dest.writeString(this.cityCode);
        dest.writeString(this.city);
        dest.writeString(this.areaCode);
        dest.writeString(this.area);
        dest.writeString(this.streetCode);
        dest.writeString(this.street);
        dest.writeString(this.address);
        dest.writeInt(this.isDefault);
        dest.writeString(this.id);
    }

    public AddressListInfo() {
    }

    /**
     * Mirrors writeToParcel position by position; id is the last value read.
     */
    protected AddressListInfo(Parcel in) {
        this.userId = in.readString();
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.provinceCode = in.readString();
        this.province = in.readString();
        this.cityCode = in.readString();
        this.city = in.readString();
        this.areaCode = in.readString();
        this.area = in.readString();
        this.streetCode = in.readString();
        this.street = in.readString();
        this.address = in.readString();
        this.isDefault = in.readInt();
        this.id = in.readString();
    }

    public static final Creator<AddressListInfo> CREATOR = new Creator<AddressListInfo>() {
        @Override
        public AddressListInfo createFromParcel(Parcel source) {
            return new AddressListInfo(source);
        }

        @Override
        public AddressListInfo[] newArray(int size) {
            return new AddressListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
