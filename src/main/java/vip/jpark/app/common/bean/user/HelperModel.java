/*
 * Holds one help category and the articles under it, as a list of ContentInfo. As a Parcelable,
 * writeToParcel writes the category's own fields first and the article list last, and the Parcel
 * constructor reads them in the same order. Each nested ContentInfo is written by its own
 * writeToParcel and rebuilt through ContentInfo.CREATOR. Any change to ContentInfo's parcel layout
 * therefore carries into this one.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class HelperModel implements Parcelable {

    /**
     * typeCode : payway
     * typeName : 售后条款
     * name : 购买完产品售后事项
     * sort : 1
     * isShow : 1
     * originalName :
     * fileKey :
     * size :
     * fileType :
     * id : 1072491769814017
     * contentInfos : [{"typeCode":"payway","typeName":"售后条款","name":"购买完产品售后事项","classId":"1069482960781313","title":"购买完产品售后事项","title2":"购买完产品售后事项","content":"<p>付款成功生成订单，所产生费用不能退款</p>","sort":1,"isShow":1,"isRecommend":1,"id":"1072161903898625"}]
     */

    public String typeCode;
    public String typeName;
    public String name;
    public int sort;
    /**
     * Boxed so an absent flag can stay null. writeValue and readValue carry that null through a
     * parcel.
     */
    public Boolean isShow;
    public String originalName;
    public String fileKey;
    public String size;
    public String fileType;
    public String id;
    public ArrayList<ContentInfo> contentInfos;

    public HelperModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeCode);
        dest.writeString(this.typeName);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
        dest.writeValue(this.isShow);
        dest.writeString(this.originalName);
        dest.writeString(this.fileKey);
        dest.writeString(this.size);
        dest.writeString(this.fileType);
        dest.writeString(this.id);
        // A null list is written as a count of -1. createTypedArrayList then returns null, not an
        // empty list.
        dest.writeTypedList(this.contentInfos);
    }

    protected HelperModel(Parcel in) {
        this.typeCode = in.readString();
        this.typeName = in.readString();
        this.name = in.readString();
        this.sort = in.readInt();
        this.isShow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.originalName = in.readString();
        this.fileKey = in.readString();
        this.size = in.readString();
        this.fileType = in.readString();
        this.id = in.readString();
        // Must stay the last read, matching writeTypedList as the last write.
        this.contentInfos = in.createTypedArrayList(ContentInfo.CREATOR);
    }

    public static final Creator<HelperModel> CREATOR = new Creator<HelperModel>() {
        @Override
        public HelperModel createFromParcel(Parcel source) {
            return new HelperModel(source);
        }

        @Override
        public HelperModel[] newArray(int size) {
            return new HelperModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
