/*
 * Holds an anchor's id, remark, file key and names, and makes them parcelable;
 * CaptureDataDeliver.transform reads fileKey as the avatar URL and copies remark.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 主播 微领地主播
 **/
@Keep
public class LiveAnchorBean implements Parcelable {
    /**
     * 微领地ID
     */
    public String id;
    public String remark;
    public String fileKey;
    /**
     * Though deprecated, it still fills the fourth slot in the parcel, so dropping it from only
     * one side would shift userName.
     */
    @Deprecated
    public String nickname;
//    用户名称
    public String userName;

    public LiveAnchorBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.remark);
        dest.writeString(this.fileKey);
        dest.writeString(this.nickname);
        dest.writeString(this.userName);
    }

    /**
     * Reads the five strings in write order; a null field written by writeString reads back as
     * null.
     */
    protected LiveAnchorBean(Parcel in) {
        this.id = in.readString();
        this.remark = in.readString();
        this.fileKey = in.readString();
        this.nickname = in.readString();
        this.userName = in.readString();
    }

    public static final Creator<LiveAnchorBean> CREATOR = new Creator<LiveAnchorBean>() {
        @Override
        public LiveAnchorBean createFromParcel(Parcel source) {
            return new LiveAnchorBean(source);
        }

        @Override
        public LiveAnchorBean[] newArray(int size) {
            return new LiveAnchorBean[size];
        }
    };
}
