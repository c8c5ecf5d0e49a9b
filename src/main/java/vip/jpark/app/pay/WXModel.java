/*
 * Holds the WeChat prepay parameters the server returns, which payWechat copies into a PayReq, and
 * can be written to and read back from a Parcel.
 */
package vip.jpark.app.pay;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class WXModel implements Parcelable {

    public String appid;
    public String partnerid;
    public String sign;
    public String noncestr;
    public String prepayid;
    public String timestamp;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; a new field has to be written
     * and read at the same position in both.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.sign);
        dest.writeString(this.noncestr);
        dest.writeString(this.prepayid);
        dest.writeString(this.timestamp);
    }

    public WXModel() {
    }

    protected WXModel(Parcel in) {
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.sign = in.readString();
        this.noncestr = in.readString();
        this.prepayid = in.readString();
        this.timestamp = in.readString();
    }

    public static final Parcelable.Creator<WXModel> CREATOR = new Parcelable.Creator<WXModel>() {
        @Override public WXModel createFromParcel(Parcel source) {
            return new WXModel(source);
        }

        @Override public WXModel[] newArray(int size) {
            return new WXModel[size];
        }
    };
}
