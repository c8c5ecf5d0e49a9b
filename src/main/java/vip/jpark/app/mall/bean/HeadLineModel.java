/*
 * Holds one headline entry and parcels it: text, image, keyword, publish info, linked goods and an
 * optional video. All twelve fields are Strings, including id, shopGoodsId and type. writeToParcel
 * and the Parcel constructor move them in one fixed order. Since every field shares a type, a
 * reorder on either side would silently shift values into the wrong fields rather than throw.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class HeadLineModel implements Parcelable {

    public String content;// 具体详情内容
    public String id;// 主键
    public String imgUrl;// 图片
    public String keyword;// 关键字
    public String publishDate;
    public String publishPerson;

    public String shopGoodsId;
    public String shopGoodsName;
    public String summary;
    public String title;
    /**
     * Kept as text, so checks against the 1 and 2 codes must compare strings, not ints.
     */
    public String type;// 类型  1视频  2图片
    public String videoUrl;// 该视频通过浏览器打开



    public HeadLineModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.keyword);
        dest.writeString(this.publishDate);
        dest.writeString(this.publishPerson);
        dest.writeString(this.shopGoodsId);
        dest.writeString(this.shopGoodsName);
        dest.writeString(this.summary);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.videoUrl);
    }

    /**
     * Read order must match writeToParcel field for field.
     */
    protected HeadLineModel(Parcel in) {
        this.content = in.readString();
        this.id = in.readString();
        this.imgUrl = in.readString();
        this.keyword = in.readString();
        this.publishDate = in.readString();
        this.publishPerson = in.readString();
        this.shopGoodsId = in.readString();
        this.shopGoodsName = in.readString();
        this.summary = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.videoUrl = in.readString();
    }

    public static final Parcelable.Creator<HeadLineModel> CREATOR = new Parcelable.Creator<HeadLineModel>() {
        @Override
        public HeadLineModel createFromParcel(Parcel source) {
            return new HeadLineModel(source);
        }

        @Override
        public HeadLineModel[] newArray(int size) {
            return new HeadLineModel[size];
        }
    };
}
