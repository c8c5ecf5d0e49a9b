/*
 * Holds one delivery address and passes it between Android components as a Parcelable. getAddress
 * and getMainAddress build display text by concatenating the region fields, and add street only
 * when it is non-null. writeToParcel and the Parcel constructor must write and read all thirteen
 * fields in the same order. The boxed Long and Boolean fields go through writeValue and readValue,
 * so a null value survives the round trip.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

// 选择收货地址
@Keep
public class AddressModel implements Parcelable {
    public Long id;
    public Long custId;
    public String receiveName;
    public String mobileNo;
    public String province;
    public String city;
    public String county;
    public String street;
    public String address;
    /**
     * Only the value 1 makes isDefalut return true; every other value counts as not default.
     */
    public int defaultFlag;// 0 非默认   1 为默认
    /**
     * Starts as false on a new instance. After unparcelling it takes whatever was written, which
     * may be null.
     */
    public Boolean select = false;

    public String createTime;
    public String lastUpdateTime;

    /**
     * Joins province, city, county, the optional street, then the detailed address with no
     * separators. For example, "A", "B", "C", a null street and "D" give "ABCD". A null region
     * field shows up as the text "null", because string + turns null into "null".
     */
    public String getAddress() {
        if (street != null) {
            return province + city + county + street + address;
        }
        return province + city + county + address;
    }

    /**
     * Same joining as getAddress but stops before the detailed address, so the result is only the
     * region part plus the street when present.
     */
    public String getMainAddress() {
        if (street != null) {
            return province + city + county + street;
        }
        return province + city + county;
    }
    public AddressModel() {
    }

    public Boolean isDefalut() {
        return defaultFlag == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.custId);
        dest.writeString(this.receiveName);
        dest.writeString(this.mobileNo);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.street);
        dest.writeString(this.address);
        dest.writeInt(this.defaultFlag);
        dest.writeValue(this.select);
        dest.writeString(this.createTime);
        dest.writeString(this.lastUpdateTime);
    }

    protected AddressModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.custId = (Long) in.readValue(Long.class.getClassLoader());
        this.receiveName = in.readString();
        this.mobileNo = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.street = in.readString();
        this.address = in.readString();
        this.defaultFlag = in.readInt();
        // readValue can return null here, which replaces the false initializer of select.
        this.select = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createTime = in.readString();
        this.lastUpdateTime = in.readString();
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel source) {
            return new AddressModel(source);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };
}
