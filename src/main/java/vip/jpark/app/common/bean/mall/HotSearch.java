/*
 * Holds one hot-search keyword with its count and a heat flag, and passes it as a Parcelable.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class HotSearch implements Parcelable {

    public int count;
    //热搜状态
    public boolean heat;
    public String keyword;

    public HotSearch() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is count, keyword, heat, not the declaration order; the constructor
        // reads in this same order.
        dest.writeInt(this.count);
        dest.writeString(this.keyword);
        // heat travels as one byte and reads back true for any non-zero value.
        dest.writeByte(this.heat ? (byte) 1 : (byte) 0);
    }

    protected HotSearch(Parcel in) {
        this.count = in.readInt();
        this.keyword = in.readString();
        this.heat = in.readByte() != 0;
    }

    public static final Creator<HotSearch> CREATOR = new Creator<HotSearch>() {
        @Override
        public HotSearch createFromParcel(Parcel source) {
            return new HotSearch(source);
        }

        @Override
        public HotSearch[] newArray(int size) {
            return new HotSearch[size];
        }
    };
}
