/*
 * Name/value pair that GemSelectModel.gemItemModels builds from a "name&value" string. It is
 * Parcelable, and both strings are written and read in the same order.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class GemItemModel implements Parcelable {
    public String name;
    public String value;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    public GemItemModel() {
    }

    /**
     * Reads name then value, matching writeToParcel; either may come back null if it was null when
     * written.
     */
    protected GemItemModel(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Creator<GemItemModel> CREATOR = new Creator<GemItemModel>() {
        @Override
        public GemItemModel createFromParcel(Parcel source) {
            return new GemItemModel(source);
        }

        @Override
        public GemItemModel[] newArray(int size) {
            return new GemItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
