/*
 * Describes an adviser and the shop they belong to, with service counts and phone numbers kept as
 * strings. As a Parcelable it writes adviserHeadImg, serviceAllNum, adviserName, serviceMyNum and
 * shopUserPhone in that order. The Parcel constructor reads those five back in the same order.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AdviserModel implements Parcelable {

    public String fileKey;
    public String phone;
    public String shopName;
    public String id;
    public String adviserName;
    public String shopUserPhone;
    public String serviceAllNum;
    public String serviceMyNum;
    public String adviserHeadImg;

    /**
     * Leaves every field null, for a deserializer or caller to fill.
     */
    public AdviserModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adviserHeadImg);
        dest.writeString(this.serviceAllNum);
        dest.writeString(this.adviserName);
        dest.writeString(this.serviceMyNum);
        dest.writeString(this.shopUserPhone);
    }

    /**
     * Must match writeToParcel read for read, since a parcel stores values by position and not by
     * name.
     */
    protected AdviserModel(Parcel in) {
        this.adviserHeadImg = in.readString();
        this.serviceAllNum = in.readString();
        this.adviserName = in.readString();
        this.serviceMyNum = in.readString();
        this.shopUserPhone = in.readString();
    }

    public static final Creator<AdviserModel> CREATOR = new Creator<AdviserModel>() {
        @Override
        public AdviserModel createFromParcel(Parcel source) {
            return new AdviserModel(source);
        }

        @Override
        public AdviserModel[] newArray(int size) {
            return new AdviserModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
