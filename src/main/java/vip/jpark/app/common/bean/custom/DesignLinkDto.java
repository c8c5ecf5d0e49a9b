/*
 * Describes one link attached to a design (ids, business and link types, a sort key, timestamps as
 * strings, and a URL) and makes it Parcelable. DesignProductionOutDto carries a list of them.
 * writeToParcel and the Parcel constructor move the eight fields in declaration order.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class DesignLinkDto implements Parcelable {

    /**
     * A long, so both sides must use writeLong/readLong; an int on either side would misalign
     * every later field.
     */
    public long busId;
    public int busType;
    public String createTime;
    public String id;
    public int linkType;
    public int sort;
    public String updateTime;
    public String url;

    /**
     * Order must match the Parcel constructor exactly: long, int, two strings, two ints, two
     * strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(busId);
        dest.writeInt(busType);
        dest.writeString(createTime);
        dest.writeString(id);
        dest.writeInt(linkType);
        dest.writeInt(sort);
        dest.writeString(updateTime);
        dest.writeString(url);
    }

    public DesignLinkDto() {
    }

    /**
     * Reads in the same order as writeToParcel; id is a string here, unlike the int ids of other
     * classes in this package.
     */
    protected DesignLinkDto(Parcel in) {
        busId = in.readLong();
        busType = in.readInt();
        createTime = in.readString();
        id = in.readString();
        linkType = in.readInt();
        sort = in.readInt();
        updateTime = in.readString();
        url = in.readString();
    }

    public static final Creator<DesignLinkDto> CREATOR = new Creator<DesignLinkDto>() {
        @Override
        public DesignLinkDto createFromParcel(Parcel in) {
            return new DesignLinkDto(in);
        }

        @Override
        public DesignLinkDto[] newArray(int size) {
            return new DesignLinkDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
