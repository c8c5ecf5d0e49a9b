/*
 * Holds a top-level category with its pictures, skip URL, ids and a list of CategoryItemModel
 * children, and sends the whole tree through a Parcel. Strings come first, then the two boxed ids,
 * then the children list, and the protected constructor reads in that exact order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CategoryModel implements Parcelable {

    public String picUrl;
    public String classPagePicUrl;
    public String skipUrl;
    public String description;
    public String name;
    public Long parentId;
    public Long goodsClassId;
    public ArrayList<CategoryItemModel> children;

    public CategoryModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
        dest.writeString(this.classPagePicUrl);
        dest.writeString(this.skipUrl);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeValue(this.parentId);
        dest.writeValue(this.goodsClassId);
        // writeTypedList writes the list size and then each child through its own writeToParcel; a
        // null list is written as -1 and comes back null from createTypedArrayList, while an empty
        // list comes back empty.
        dest.writeTypedList(this.children);
    }

    protected CategoryModel(Parcel in) {
        this.picUrl = in.readString();
        this.classPagePicUrl = in.readString();
        this.skipUrl = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsClassId = (Long) in.readValue(Long.class.getClassLoader());
        this.children = in.createTypedArrayList(CategoryItemModel.CREATOR);
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel source) {
            return new CategoryModel(source);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
