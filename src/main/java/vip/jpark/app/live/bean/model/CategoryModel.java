/*
 * Carries a top-level category with its list of CategoryItemModel children and makes it
 * Parcelable. The Parcel constructor reads exactly what writeToParcel writes, in the same order:
 * picUrl, description, name, parentId, goodsClassId, then the children list, which is rebuilt
 * through CategoryItemModel.CREATOR.
 */
package vip.jpark.app.live.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CategoryModel implements Parcelable {
    public Long goodsClassId;
    public Long parentId;
    public String name;
    public String picUrl;
    public String description;
    /**
     * Skipped by both Parcel methods, so copies arrive unselected.
     */
    public boolean isSelect;
    public ArrayList<CategoryItemModel> children;

    protected CategoryModel(Parcel in) {
        picUrl = in.readString();
        description = in.readString();
        name = in.readString();
        parentId = (Long) in.readValue(Long.class.getClassLoader());
        goodsClassId = (Long) in.readValue(Long.class.getClassLoader());
        children = in.createTypedArrayList(CategoryItemModel.CREATOR);
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    public CategoryModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeValue(parentId);
        dest.writeValue(goodsClassId);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // children may be null after unparceling.
        dest.writeTypedList(children);
    }
}
