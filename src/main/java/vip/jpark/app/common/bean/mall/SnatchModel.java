/*
 * Holds the flash-sale times and state as strings, without parsing or checking them. The four
 * strings cross Parcels in the order currentTime, startTime, endTime, isEnd, and the Parcel
 * constructor reads them back in the same order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Flash-sale times ("yyyy-MM-dd HH:mm:ss") and state: isEnd "0" not started, "1" running,
 * "2" over.
 */
@Keep
public class SnatchModel implements Parcelable {
    public String currentTime;
    public String startTime;
    public String endTime;
    public String isEnd;

    public SnatchModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentTime);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // isEnd stays a string through the Parcel; its states are texts such as "1", not ints.
        dest.writeString(this.isEnd);
    }

    protected SnatchModel(Parcel in) {
        this.currentTime = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.isEnd = in.readString();
    }

    public static final Creator<SnatchModel> CREATOR = new Creator<SnatchModel>() {
        @Override
        public SnatchModel createFromParcel(Parcel source) {
            return new SnatchModel(source);
        }

        @Override
        public SnatchModel[] newArray(int size) {
            return new SnatchModel[size];
        }
    };
}
