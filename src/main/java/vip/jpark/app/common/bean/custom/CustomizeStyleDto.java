/*
 * Describes one style in a customization (category, material, size, remark) with its links, gems
 * and design, and makes the whole tree Parcelable. It is the middle level of the nesting.
 * CustomizeDto parcels it, and it parcels two typed lists and one CustomizeStyleDesignDto. So one
 * writeToParcel call on the top object walks down through every nested class.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CustomizeStyleDto implements Parcelable {

    public int id;
    public int customizeId;
    public int type;
    public String category;
    public String material;
    public String size;//尺寸
    public String remark;//备注
    public List<CustomizeLinkDto> customizeLinkDtos;
    public List<CustomizeGemDtos> customizeGemDtos;
    public CustomizeStyleDesignDto customizeStyleDesignDto;
    public String designNo;

    public CustomizeStyleDto() {
    }

    /**
     * Reads in the order writeToParcel writes: three ints, four strings, two typed lists, the
     * design object, then designNo.
     */
    protected CustomizeStyleDto(Parcel in) {
        id = in.readInt();
        customizeId = in.readInt();
        type = in.readInt();
        category = in.readString();
        material = in.readString();
        size = in.readString();
        remark = in.readString();
        // Each list uses its element type's CREATOR, so every element class must keep its own read
        // and write orders matched. A mismatch there also corrupts every value after it in this
        // parcel.
        customizeLinkDtos = in.createTypedArrayList(CustomizeLinkDto.CREATOR);
        customizeGemDtos = in.createTypedArrayList(CustomizeGemDtos.CREATOR);
        // Needs the class loader to locate CustomizeStyleDesignDto's CREATOR; a null design stays
        // null.
        customizeStyleDesignDto = in.readParcelable(CustomizeStyleDesignDto.class.getClassLoader());
        designNo = in.readString();

    }

    public static final Creator<CustomizeStyleDto> CREATOR = new Creator<CustomizeStyleDto>() {
        @Override
        public CustomizeStyleDto createFromParcel(Parcel in) {
            return new CustomizeStyleDto(in);
        }

        @Override
        public CustomizeStyleDto[] newArray(int size) {
            return new CustomizeStyleDto[size];
        }
    };

    /**
     * Same sequence as the Parcel constructor; the two lists and the design object are written in
     * place, so their contents sit between remark and designNo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(customizeId);
        dest.writeInt(type);
        dest.writeString(category);
        dest.writeString(material);
        dest.writeString(size);
        dest.writeString(remark);
        dest.writeTypedList(customizeLinkDtos);
        dest.writeTypedList(customizeGemDtos);
        dest.writeParcelable(customizeStyleDesignDto, flags);
        dest.writeString(designNo);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
