/*
 * Holds a membership level's type code, name and list of equity entries, and copies all three
 * through an Android Parcel so the model can be passed between components. The Parcel constructor
 * reads the fields back in exactly the order writeToParcel writes them.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MemberModel implements Parcelable {

    public String levelType;
    public String levelName;
    public List<EquityModel> equityConfDtoList;

    public MemberModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.levelType);
        dest.writeString(this.levelName);
        // writeList writes each element with its own type tag, so the reader must supply
        // EquityModel's class loader to rebuild the entries.
        dest.writeList(this.equityConfDtoList);
    }

    protected MemberModel(Parcel in) {
        this.levelType = in.readString();
        this.levelName = in.readString();
        // readList adds into an existing list instead of creating one, so an empty list has to
        // exist before the call.
        this.equityConfDtoList = new ArrayList<EquityModel>();
        in.readList(this.equityConfDtoList, EquityModel.class.getClassLoader());
    }

    public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel source) {
            return new MemberModel(source);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
