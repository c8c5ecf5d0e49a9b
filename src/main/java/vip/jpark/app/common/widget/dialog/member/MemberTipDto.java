/*
 * Carries a member level name and its list of benefits (MemberTipModel) across Android Parcels.
 * writeToParcel writes levelName, then the typed list. The Parcel constructor must read them back
 * in that same order. CREATOR rebuilds the list entries through MemberTipModel.CREATOR.
 */
package vip.jpark.app.common.widget.dialog.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MemberTipDto implements Parcelable {
    public String levelName;
    public List<MemberTipModel> equityDtoList;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.levelName);
        dest.writeTypedList(this.equityDtoList);
    }

    public MemberTipDto() {
    }

    protected MemberTipDto(Parcel in) {
        this.levelName = in.readString();
        this.equityDtoList = in.createTypedArrayList(MemberTipModel.CREATOR);
    }

    public static final Parcelable.Creator<MemberTipDto> CREATOR = new Parcelable.Creator<MemberTipDto>() {
        @Override
        public MemberTipDto createFromParcel(Parcel source) {
            return new MemberTipDto(source);
        }

        @Override
        public MemberTipDto[] newArray(int size) {
            return new MemberTipDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
