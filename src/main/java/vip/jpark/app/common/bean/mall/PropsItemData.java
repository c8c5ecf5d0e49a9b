/*
 * A SKU property with a nullable numeric id, a name and its list of values, passed across Parcels
 * with the values nested inside it.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * A SKU property (e.g. 颜色) with its values.
 */
@Keep
public class PropsItemData implements Parcelable {
    public Long id;
    public String name;
    public ArrayList<PropsChildData> children;

    public PropsItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id, which writeLong could not; readValue gives back null or a
        // Long.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        // The list is written with its count and read back through PropsChildData.CREATOR into a
        // new ArrayList; a null list stays null.
        dest.writeTypedList(this.children);
    }

    protected PropsItemData(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.children = in.createTypedArrayList(PropsChildData.CREATOR);
    }

    public static final Creator<PropsItemData> CREATOR = new Creator<PropsItemData>() {
        @Override
        public PropsItemData createFromParcel(Parcel source) {
            return new PropsItemData(source);
        }

        @Override
        public PropsItemData[] newArray(int size) {
            return new PropsItemData[size];
        }
    };
}
