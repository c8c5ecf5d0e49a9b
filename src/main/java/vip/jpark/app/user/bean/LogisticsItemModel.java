/*
 * Parcelable entry in a logistics trace, holding two time strings and the text of the entry. It
 * can be passed inside LogisticsModel.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LogisticsItemModel implements Parcelable {
    public String time;
    public String fTime;
    public String context;

    public LogisticsItemModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.fTime);
        dest.writeString(this.context);
    }

    protected LogisticsItemModel(Parcel in) {
        this.time = in.readString();
        this.fTime = in.readString();
        this.context = in.readString();
    }

    /**
     * Used by LogisticsModel to rebuild its typed list of entries.
     */
    public static final Creator<LogisticsItemModel> CREATOR = new Creator<LogisticsItemModel>() {
        @Override
        public LogisticsItemModel createFromParcel(Parcel source) {
            return new LogisticsItemModel(source);
        }

        @Override
        public LogisticsItemModel[] newArray(int size) {
            return new LogisticsItemModel[size];
        }
    };
}
