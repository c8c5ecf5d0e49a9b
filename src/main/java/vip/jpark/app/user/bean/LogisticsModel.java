/*
 * Parcelable shipment record: company code, name, tracking number, official phone and the list of
 * trace entries. The whole record, entries included, can be parceled in one step.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LogisticsModel implements Parcelable {
    public String logisticsCompanyCode;
    public String logisticsCompanyName;
    public String logisticsSn;
    public String officialPhone;
    /**
     * Trace entries, each a LogisticsItemModel parceled through its own CREATOR.
     */
    public ArrayList<LogisticsItemModel> data;

    public LogisticsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logisticsCompanyCode);
        dest.writeString(this.logisticsCompanyName);
        dest.writeString(this.logisticsSn);
        dest.writeString(this.officialPhone);
        // writeTypedList records a null list or the list's size, then each entry through its
        // writeToParcel.
        dest.writeTypedList(this.data);
    }

    protected LogisticsModel(Parcel in) {
        this.logisticsCompanyCode = in.readString();
        this.logisticsCompanyName = in.readString();
        this.logisticsSn = in.readString();
        this.officialPhone = in.readString();
        // Rebuilds the list with LogisticsItemModel.CREATOR; a list written as null reads back as
        // null.
        this.data = in.createTypedArrayList(LogisticsItemModel.CREATOR);
    }

    public static final Creator<LogisticsModel> CREATOR = new Creator<LogisticsModel>() {
        @Override
        public LogisticsModel createFromParcel(Parcel source) {
            return new LogisticsModel(source);
        }

        @Override
        public LogisticsModel[] newArray(int size) {
            return new LogisticsModel[size];
        }
    };
}
