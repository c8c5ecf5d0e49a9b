/*
 * Holds design information for a customization style, including a list of DesignProductionOutDto,
 * and makes it Parcelable so CustomizeStyleDto can carry it. Several fields are declared below the
 * Parcelable members. writeToParcel and the Parcel constructor both use one order, alphabetical by
 * field name and independent of declaration. That order is accepTime, createTime,
 * customizeStyleId, designAmount, designDay, designId, designName, designPhone,
 * designProductionOutDtos, id, imId, status.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

//设计信息
@Keep
public class CustomizeStyleDesignDto implements Parcelable {

    public int customizeStyleId;
    public String designId;
    public List<DesignProductionOutDto> designProductionOutDtos;

    public CustomizeStyleDesignDto() {
    }

    /**
     * The alphabetical sequence here is the wire format; the Parcel constructor relies on exactly
     * this order, so a new field must be added at the same spot on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accepTime);
        dest.writeString(createTime);
        dest.writeInt(customizeStyleId);
        dest.writeString(designAmount);
        dest.writeString(designDay);
        dest.writeString(designId);
        dest.writeString(designName);
        dest.writeString(designPhone);
        dest.writeTypedList(designProductionOutDtos);
        dest.writeInt(id);
        dest.writeString(imId);
        dest.writeInt(status);
    }

    protected CustomizeStyleDesignDto(Parcel in) {
        accepTime = in.readString();
        createTime = in.readString();
        customizeStyleId = in.readInt();
        designAmount = in.readString();
        designDay = in.readString();
        designId = in.readString();
        designName = in.readString();
        designPhone = in.readString();
        // Rebuilds the nested list with DesignProductionOutDto.CREATOR, and each element in turn
        // parcels its own DesignLinkDto list; a null list written here reads back as null.
        designProductionOutDtos = in.createTypedArrayList(DesignProductionOutDto.CREATOR);
        id = in.readInt();
        imId = in.readString();
        status = in.readInt();
    }

    public static final Creator<CustomizeStyleDesignDto> CREATOR = new Creator<CustomizeStyleDesignDto>() {
        @Override
        public CustomizeStyleDesignDto createFromParcel(Parcel in) {
            return new CustomizeStyleDesignDto(in);
        }

        @Override
        public CustomizeStyleDesignDto[] newArray(int size) {
            return new CustomizeStyleDesignDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These fields sit after the methods but are still part of the parcel format written above.
     */
    public String accepTime;
    public String createTime;
    public String designAmount;
    public String designDay;
    public String designName;
    public String designPhone;
    public int id;
    public String imId;
    public int status;
}
