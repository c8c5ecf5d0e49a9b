/*
 * Carries one content entry for an about page as strings: type code and name, titles, body text,
 * sort position, a show flag and an id. As a Parcelable, writeToParcel writes the ten fields in a
 * fixed order, and the protected Parcel constructor reads them in that order. CREATOR hands that
 * constructor to the framework. The public no-argument constructor leaves every field null for a
 * deserializer or caller to fill.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AboutModel implements Parcelable {

    /**
     * typeCode : brands_heritage
     * typeName : 品牌传承
     * name : 兼牌传承
     * classId : 1069409043708161
     * title : brands_heritage
     * title2 : 兼牌传承
     * sort : 1
     * isShow : 1
     * id : 1069859240579262
     */

    public String typeCode;
    public String typeName;
    public String name;
    public String classId;
    public String title;
    public String title2;
    public String content;
    public String sort;
    public String isShow;
    public String id;

    public AboutModel() {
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
        dest.writeString(this.sort);
        dest.writeString(this.isShow);
        dest.writeString(this.id);
    }

    protected AboutModel(Parcel in) {
        this.typeCode = in.readString();
        this.typeName = in.readString();
        this.name = in.readString();
        this.classId = in.readString();
        this.title = in.readString();
        this.title2 = in.readString();
        this.content = in.readString();
        this.sort = in.readString();
        this.isShow = in.readString();
        this.id = in.readString();
    }

    public static final Creator<AboutModel> CREATOR = new Creator<AboutModel>() {
        @Override
        public AboutModel createFromParcel(Parcel source) {
            return new AboutModel(source);
        }

        @Override
        public AboutModel[] newArray(int size) {
            return new AboutModel[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
