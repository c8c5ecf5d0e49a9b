/*
 * Holds one picked picture and, once cropped, the crop's Uri, path and name, plus a selected flag,
 * and carries all of it across Parcels. writeToParcel writes the eight fields in a fixed order and
 * the Parcel constructor reads them back in exactly that order, so a new field must go at the same
 * place in both.
 */
package vip.jpark.app.common.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A picked picture on the device, and its crop result once cropped.
 */
@Keep
public class LocalMediaItem implements Parcelable {
    private String path;
    private String uri;
    private String name;
    /**
     * 0 picture
     */
    private int type;

    public Uri cropUri;
    public String cropPath;
    public String cropName;
    public boolean isSelect;

    public LocalMediaItem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.uri);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        // writeParcelable also handles a null cropUri, which then reads back as null.
        dest.writeParcelable(this.cropUri, flags);
        dest.writeString(this.cropPath);
        dest.writeString(this.cropName);
        // The boolean travels as one byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected LocalMediaItem(Parcel in) {
        this.path = in.readString();
        this.uri = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        // Uri's class loader is passed so the concrete Uri subclass can be found when reading.
        this.cropUri = in.readParcelable(Uri.class.getClassLoader());
        this.cropPath = in.readString();
        this.cropName = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<LocalMediaItem> CREATOR = new Creator<LocalMediaItem>() {
        @Override
        public LocalMediaItem createFromParcel(Parcel source) {
            return new LocalMediaItem(source);
        }

        @Override
        public LocalMediaItem[] newArray(int size) {
            return new LocalMediaItem[size];
        }
    };
}
