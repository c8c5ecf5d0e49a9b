/*
 * Carries one sub-category entry (name, picture URL, description, ids and a selection flag) and
 * lets Android pass it between components as a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package vip.jpark.app.live.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CategoryItemModel implements Parcelable {
    public String name;
    public String picUrl;
    public String description;
    /**
     * Not written to the Parcel, so a rebuilt copy always starts with false.
     */
    public boolean isSelected;
    public Long goodsClassId;
    public Long parentId;

    protected CategoryItemModel(Parcel in) {
        picUrl = in.readString();
        name = in.readString();
        description = in.readString();
        // readValue pairs with writeValue so a null id survives the round trip; the order picUrl,
        // name, description, goodsClassId, parentId must match writeToParcel.
        goodsClassId = (Long) in.readValue(Long.class.getClassLoader());
        parentId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<CategoryItemModel> CREATOR = new Creator<CategoryItemModel>() {
        @Override
        public CategoryItemModel createFromParcel(Parcel in) {
            return new CategoryItemModel(in);
        }

        @Override
        public CategoryItemModel[] newArray(int size) {
            return new CategoryItemModel[size];
        }
    };

    public CategoryItemModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeValue(goodsClassId);
        dest.writeValue(parentId);
    }
}
