/*
 * Describes one design drawing as a list of DesignLinkDto plus a flag and a production id. It is
 * Parcelable so CustomizeStyleDesignDto can carry a list of them.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

//设计图
@Keep
public class DesignProductionOutDto implements Parcelable {

    public List<DesignLinkDto> designLinkDtos;
    public String flag;
    public String productionId;
    /**
     * Selection state, false by default; writeToParcel does not write it, so a copy rebuilt from a
     * parcel always starts unselected.
     */
    public boolean isSelect = false;


    /**
     * Writes the link list first, then flag and productionId, and the Parcel constructor reads
     * them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(designLinkDtos);
        dest.writeString(flag);
        dest.writeString(productionId);
    }

    public DesignProductionOutDto() {
    }

    protected DesignProductionOutDto(Parcel in) {
        designLinkDtos = in.createTypedArrayList(DesignLinkDto.CREATOR);
        flag = in.readString();
        productionId = in.readString();
    }

    public static final Creator<DesignProductionOutDto> CREATOR = new Creator<DesignProductionOutDto>() {
        @Override
        public DesignProductionOutDto createFromParcel(Parcel in) {
            return new DesignProductionOutDto(in);
        }

        @Override
        public DesignProductionOutDto[] newArray(int size) {
            return new DesignProductionOutDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
