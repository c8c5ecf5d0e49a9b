/*
 * Holds one shareable media entry (an int type, a URL and a selection flag) and moves it across
 * Android parcels; the parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package vip.jpark.app.baseui.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ShareImgVideoUrlDto implements Parcelable {
    public int type;
    public String url;
    public boolean isSelect;

    public ShareImgVideoUrlDto() {

    }

    protected ShareImgVideoUrlDto(Parcel in) {
        type = in.readInt();
        url = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 byte written in writeToParcel.
        isSelect = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<ShareImgVideoUrlDto> CREATOR = new Creator<ShareImgVideoUrlDto>() {
        @Override
        public ShareImgVideoUrlDto createFromParcel(Parcel in) {
            return new ShareImgVideoUrlDto(in);
        }

        @Override
        public ShareImgVideoUrlDto[] newArray(int size) {
            return new ShareImgVideoUrlDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
