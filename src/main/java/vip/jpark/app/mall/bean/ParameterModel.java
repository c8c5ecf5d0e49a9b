/*
 * Named parameter group with an id and a list of TagInfo entries, passed between Android
 * components through a Parcel. writeToParcel and the private Parcel constructor must keep the same
 * field order: name, id, info.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ParameterModel implements Parcelable {

    public String name;
    public long id;
    public ArrayList<TagInfo> info;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.id);
        // writeTypedList writes each TagInfo through its own writeToParcel. On the read side,
        // createTypedArrayList rebuilds them with TagInfo.CREATOR, and a null list comes back as
        // null.
        dest.writeTypedList(this.info);
    }

    public ParameterModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    private ParameterModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readLong();
        this.info = in.createTypedArrayList(TagInfo.CREATOR);
    }

    public static final Parcelable.Creator<ParameterModel> CREATOR = new Parcelable.Creator<ParameterModel>() {
        @Override
        public ParameterModel createFromParcel(Parcel source) {
            return new ParameterModel(source);
        }

        @Override
        public ParameterModel[] newArray(int size) {
            return new ParameterModel[size];
        }
    };
}
