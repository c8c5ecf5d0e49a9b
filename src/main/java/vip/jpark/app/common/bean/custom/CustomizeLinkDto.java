/*
 * Describes one linked file by name, size, link type and URL, and makes it Parcelable.
 * CustomizeGemDtos and CustomizeStyleDto hold lists of it and rebuild them through its CREATOR.
 * Its four fields cross the parcel in declaration order.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CustomizeLinkDto implements Parcelable {

    public String fileName;
    public int fileSize;
    public int linkType;
    public String url;

    /**
     * Sets all four fields at once, for code that builds a link locally instead of receiving one.
     */
    public CustomizeLinkDto(String fileName, int fileSize, int linkType, String url) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.linkType = linkType;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeInt(fileSize);
        dest.writeInt(linkType);
        dest.writeString(url);
    }

    /**
     * Empty constructor leaves both strings null and both ints 0.
     */
    public CustomizeLinkDto() {
    }

    /**
     * Must read in writeToParcel's order: string, int, int, string. Swapping the two ints would
     * silently exchange fileSize and linkType, since both are ints and nothing would fail.
     */
    protected CustomizeLinkDto(Parcel in) {
        fileName = in.readString();
        fileSize = in.readInt();
        linkType = in.readInt();
        url = in.readString();
    }

    public static final Creator<CustomizeLinkDto> CREATOR = new Creator<CustomizeLinkDto>() {
        @Override
        public CustomizeLinkDto createFromParcel(Parcel in) {
            return new CustomizeLinkDto(in);
        }

        @Override
        public CustomizeLinkDto[] newArray(int size) {
            return new CustomizeLinkDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
