/*
 * Wraps one attribute value with a selection flag and carries both through a Parcel, writing the
 * flag as a byte and then the string, with the protected constructor reading them back in the same
 * order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AttrItemsWrapper implements Parcelable {
    public boolean isSelect;                 //是否被选择
    public String value;

    public AttrItemsWrapper() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
    }

    protected AttrItemsWrapper(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.value = in.readString();
    }

    public static final Parcelable.Creator<AttrItemsWrapper> CREATOR = new Parcelable.Creator<AttrItemsWrapper>() {
        @Override
        public AttrItemsWrapper createFromParcel(Parcel source) {
            return new AttrItemsWrapper(source);
        }

        @Override
        public AttrItemsWrapper[] newArray(int size) {
            return new AttrItemsWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
