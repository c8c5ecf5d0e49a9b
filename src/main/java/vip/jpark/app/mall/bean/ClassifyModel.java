/*
 * Describes one goods category by id, name, description and icon URL, and parcels it. The four
 * strings are written and read in the same order: description, goodsClassId, name, picUrl. All of
 * them are Strings, so a mismatch in order would not fail; it would silently swap values between
 * fields.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

// 商品分类
@Keep
public class ClassifyModel implements Parcelable {

    public String description;
    public String goodsClassId;
    public String name;
    public String picUrl;

    public ClassifyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.goodsClassId);
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
    }

    /**
     * Must stay identical in order to writeToParcel above.
     */
    protected ClassifyModel(Parcel in) {
        this.description = in.readString();
        this.goodsClassId = in.readString();
        this.name = in.readString();
        this.picUrl = in.readString();
    }

    public static final Parcelable.Creator<ClassifyModel> CREATOR = new Parcelable.Creator<ClassifyModel>() {
        @Override
        public ClassifyModel createFromParcel(Parcel source) {
            return new ClassifyModel(source);
        }

        @Override
        public ClassifyModel[] newArray(int size) {
            return new ClassifyModel[size];
        }
    };

}
