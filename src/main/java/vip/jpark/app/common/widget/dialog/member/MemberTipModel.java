/*
 * Describes one membership benefit: its id, name, two icon URLs, description and level name. It is
 * written to and read from a Parcel field by field. writeToParcel and the Parcel constructor use
 * the same fixed order (id, then the five strings), so adding or reordering a field means changing
 * both together. MemberTipDto reads lists of these entries through CREATOR.
 */
package vip.jpark.app.common.widget.dialog.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MemberTipModel implements Parcelable {
    public int id;
    public String equityName;
    public String equityIcon;
    public String equityLightIcon;
    public String equityDes;
    public String levelName;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.equityName);
        dest.writeString(this.equityIcon);
        dest.writeString(this.equityLightIcon);
        dest.writeString(this.equityDes);
        dest.writeString(this.levelName);
    }

    public MemberTipModel() {
    }

    protected MemberTipModel(Parcel in) {
        this.id = in.readInt();
        this.equityName = in.readString();
        this.equityIcon = in.readString();
        this.equityLightIcon = in.readString();
        this.equityDes = in.readString();
        this.levelName = in.readString();
    }

    public static final Parcelable.Creator<MemberTipModel> CREATOR = new Parcelable.Creator<MemberTipModel>() {
        @Override
        public MemberTipModel createFromParcel(Parcel source) {
            return new MemberTipModel(source);
        }

        @Override
        public MemberTipModel[] newArray(int size) {
            return new MemberTipModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
