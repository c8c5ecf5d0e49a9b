/*
 * Holds a role's numeric id and status as longs and copies both through an Android Parcel.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RoleItemModel implements Parcelable {

    public long id;
    public long status;

    public RoleItemModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the status, and the constructor reads them in that same order.
        // Parcel stores values by position only, so swapping the lines would exchange the two
        // values.
        dest.writeLong(this.id);
        dest.writeLong(this.status);
    }

    protected RoleItemModel(Parcel in) {
        this.id = in.readLong();
        this.status = in.readLong();
    }

    public static final Creator<RoleItemModel> CREATOR = new Creator<RoleItemModel>() {
        @Override
        public RoleItemModel createFromParcel(Parcel source) {
            return new RoleItemModel(source);
        }

        @Override
        public RoleItemModel[] newArray(int size) {
            return new RoleItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
