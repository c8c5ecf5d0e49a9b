/*
 * Selectable text tag with an id, separate checked and selected flags, and a position number. It
 * is Parcelable, so lists of tags, such as the one in ParameterModel, can pass between components.
 * Both flags are parcelled as single bytes, and writeToParcel and the protected constructor share
 * one field order.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TagInfo implements Parcelable {
    public boolean isChecked;
    public String text;
    public long id;
    public boolean isSelect;
    /**
     * Defaults to 0 and is set directly, since this class has no getter or setter for it.
     */
    public int positon = 0;


    public TagInfo() {
    }

    /**
     * Builds a tag that is already checked, with the given text; id stays 0 and isSelect stays
     * false.
     */
    public TagInfo(String tag) {
        this.isChecked = true;
        this.text = tag;
    }


    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setText(String text) {
        this.text = text;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as a byte, true as 1 and false as 0, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.text);
        dest.writeLong(this.id);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.positon);
    }

    protected TagInfo(Parcel in) {
        this.isChecked = in.readByte() != 0;
        this.text = in.readString();
        this.id = in.readLong();
        this.isSelect = in.readByte() != 0;
        this.positon = in.readInt();
    }

    public static final Parcelable.Creator<TagInfo> CREATOR = new Parcelable.Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel source) {
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };
}
