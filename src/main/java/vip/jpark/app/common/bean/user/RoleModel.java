/*
 * Pairs an apply flag with a nested RoleItemModel, and parcels the flag as a byte followed by the
 * role.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RoleModel implements Parcelable {

    public boolean isApply;
    public RoleItemModel role;

    public boolean isHold;

    public RoleModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isApply ? (byte) 1 : (byte) 0);
        // writeParcelable records the role's class, so the constructor resolves it with
        // RoleItemModel's class loader. A null role comes back as null.
        dest.writeParcelable(this.role, flags);
    }

    protected RoleModel(Parcel in) {
        this.isApply = in.readByte() != 0;
        this.role = in.readParcelable(RoleItemModel.class.getClassLoader());
    }

    public static final Creator<RoleModel> CREATOR = new Creator<RoleModel>() {
        @Override
        public RoleModel createFromParcel(Parcel source) {
            return new RoleModel(source);
        }

        @Override
        public RoleModel[] newArray(int size) {
            return new RoleModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
