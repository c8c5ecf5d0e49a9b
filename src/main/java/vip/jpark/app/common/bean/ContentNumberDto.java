/*
 * Describes a content account, with profile text, contact phone, status, audit fields and an
 * article count, and makes it parcelable. The two Integer fields go through writeValue and
 * readValue rather than writeInt, so a missing status or count stays null after a round trip
 * instead of becoming 0.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ContentNumberDto implements Parcelable {
    public String id;
    public String headPortrait;
    public String contentNumberName;
    public String introduction;
    public String phone;
    /**
     * Boxed so that an absent value can be told apart from 0.
     */
    public Integer status;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    public Integer articlesNum;

    public ContentNumberDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.headPortrait);
        dest.writeString(this.contentNumberName);
        dest.writeString(this.introduction);
        dest.writeString(this.phone);
        // writeValue tags the value with its type before the data, so null is written as a null
        // tag and readValue returns null for it.
        dest.writeValue(this.status);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.updateBy);
        dest.writeString(this.updateTime);
        dest.writeString(this.remark);
        dest.writeValue(this.articlesNum);
    }

    protected ContentNumberDto(Parcel in) {
        this.id = in.readString();
        this.headPortrait = in.readString();
        this.contentNumberName = in.readString();
        this.introduction = in.readString();
        this.phone = in.readString();
        // The cast is needed because readValue returns Object; the class loader argument only
        // matters for types that need loading.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.updateBy = in.readString();
        this.updateTime = in.readString();
        this.remark = in.readString();
        this.articlesNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ContentNumberDto> CREATOR = new Creator<ContentNumberDto>() {
        @Override
        public ContentNumberDto createFromParcel(Parcel source) {
            return new ContentNumberDto(source);
        }

        @Override
        public ContentNumberDto[] newArray(int size) {
            return new ContentNumberDto[size];
        }
    };
}
