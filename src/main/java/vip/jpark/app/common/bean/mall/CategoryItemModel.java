/*
 * Holds one subcategory entry (picture URL, name, description, class id and parent id) and passes
 * it through a Parcel. CategoryModel rebuilds a list of these through CREATOR, so the write and
 * read order here matters for both types.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CategoryItemModel implements Parcelable {

    public String picUrl;
    public String name;
    public String description;
    public Long goodsClassId;
    public Long parentId;

    public CategoryItemModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // The two Long ids go through writeValue so a null id is kept as null rather than turned
        // into a number; readValue with a cast restores it.
        dest.writeValue(this.goodsClassId);
        dest.writeValue(this.parentId);
    }

    protected CategoryItemModel(Parcel in) {
        this.picUrl = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.goodsClassId = (Long) in.readValue(Long.class.getClassLoader());
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<CategoryItemModel> CREATOR = new Creator<CategoryItemModel>() {
        @Override
        public CategoryItemModel createFromParcel(Parcel source) {
            return new CategoryItemModel(source);
        }

        @Override
        public CategoryItemModel[] newArray(int size) {
            return new CategoryItemModel[size];
        }
    };
}
