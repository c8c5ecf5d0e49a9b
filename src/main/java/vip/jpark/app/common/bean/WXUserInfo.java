/*
 * Carries a user profile (country, province, city, two ids, sex, nickname, head image URL,
 * language) and makes it Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel move the same nine fields in the same order. CREATOR is what the
 * framework calls to rebuild instances, and the Parcel constructor is the only constructor the
 * class declares.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class WXUserInfo implements Parcelable {

    public String country;
    public String unionid;
    public String province;
    public String city;
    public String openid;
    public int sex;
    public String nickname;
    public String headimgurl;
    public String language;


    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so changing one side alone shifts every later value into the wrong field; for example, sex
     * would be read from a string slot.
     */
    protected WXUserInfo(Parcel in) {
        country = in.readString();
        unionid = in.readString();
        province = in.readString();
        city = in.readString();
        openid = in.readString();
        sex = in.readInt();
        nickname = in.readString();
        headimgurl = in.readString();
        language = in.readString();
    }


    /**
     * Write order must stay identical to the Parcel constructor: six strings around one int for
     * sex, then the last three strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(unionid);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(openid);
        dest.writeInt(sex);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(language);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework hook that rebuilds an instance from a parcel through the protected constructor and
     * allocates typed arrays for bulk reads.
     */
    public static final Creator<WXUserInfo> CREATOR = new Creator<WXUserInfo>() {
        @Override
        public WXUserInfo createFromParcel(Parcel in) {
            return new WXUserInfo(in);
        }

        @Override
        public WXUserInfo[] newArray(int size) {
            return new WXUserInfo[size];
        }
    };
}
