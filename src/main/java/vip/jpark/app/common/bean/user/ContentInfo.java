/*
 * Holds one help or policy article: its category code and name, titles, HTML body, sort position
 * and two optional flags. As a Parcelable, writeToParcel writes the fields in a fixed order and
 * the Parcel constructor reads them back in that order. HelperModel nests a list of these and
 * rebuilds them through CREATOR.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ContentInfo implements Parcelable {
    /**
     * typeCode : payway
     * typeName : 售后条款
     * name : 购买完产品售后事项
     * classId : 1069482960781313
     * title : 购买完产品售后事项
     * title2 : 购买完产品售后事项
     * content : <p>付款成功生成订单，所产生费用不能退款</p>
     * sort : 1
     * isShow : 1
     * isRecommend : 1
     * id : 1072161903898625
     */

    public String typeCode;
    public String typeName;
    public String name;
    public String classId;
    public String title;
    public String title2;
    public String content;
    public int sort;
    /**
     * A boxed Boolean rather than boolean, so an absent value can stay null instead of becoming
     * false.
     */
    public Boolean isShow;
    public Boolean isRecommend;
    public String id;

    public ContentInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeCode);
        dest.writeString(this.typeName);
        dest.writeString(this.name);
        dest.writeString(this.classId);
        dest.writeString(this.title);
        dest.writeString(this.title2);
        dest.writeString(this.content);
        dest.writeInt(this.sort);
        // writeValue stores a type tag with each value. That lets a null Boolean survive the trip
        // and come back from readValue as null.
        dest.writeValue(this.isShow);
        dest.writeValue(this.isRecommend);
        dest.writeString(this.id);
    }

    protected ContentInfo(Parcel in) {
        this.typeCode = in.readString();
        this.typeName = in.readString();
        this.name = in.readString();
        this.classId = in.readString();
        this.title = in.readString();
        this.title2 = in.readString();
        this.content = in.readString();
        this.sort = in.readInt();
        // The cast relies on writeValue having stored a Boolean or null at this exact position.
        // readValue takes a class loader argument, and Boolean's own loader is passed.
        this.isShow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isRecommend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.id = in.readString();
    }

    public static final Creator<ContentInfo> CREATOR = new Creator<ContentInfo>() {
        @Override
        public ContentInfo createFromParcel(Parcel source) {
            return new ContentInfo(source);
        }

        @Override
        public ContentInfo[] newArray(int size) {
            return new ContentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
