/*
 * Carries the four worker strings across Parcels and exposes them only through getters; outside
 * the Parcel constructor nothing in this class assigns them.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The worker who served an O2O order.
 */
@Keep
public class O2OWorkerBean implements Parcelable {
    private String id;
    private String username;
    private String headPortrait;
    private String phone;

    public O2OWorkerBean() {
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, username, headPortrait, phone must match the read order in the
        // Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.headPortrait);
        dest.writeString(this.phone);
    }

    protected O2OWorkerBean(Parcel in) {
        this.id = in.readString();
        this.username = in.readString();
        this.headPortrait = in.readString();
        this.phone = in.readString();
    }

    public static final Creator<O2OWorkerBean> CREATOR = new Creator<O2OWorkerBean>() {
        @Override
        public O2OWorkerBean createFromParcel(Parcel source) {
            return new O2OWorkerBean(source);
        }

        @Override
        public O2OWorkerBean[] newArray(int size) {
            return new O2OWorkerBean[size];
        }
    };
}
