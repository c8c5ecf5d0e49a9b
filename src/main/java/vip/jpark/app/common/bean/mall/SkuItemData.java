/*
 * Links a SKU id to its propPath string and passes both through Parcels; this class does not split
 * or check propPath.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A SKU's place among the props: propPath holds propId:valueId pairs separated by ';'.
 */
@Keep
public class SkuItemData implements Parcelable {
    public Long skuId;
    public String propPath;

    public SkuItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null skuId survive; readValue returns it as a Long or null.
        dest.writeValue(this.skuId);
        dest.writeString(this.propPath);
    }

    protected SkuItemData(Parcel in) {
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.propPath = in.readString();
    }

    public static final Creator<SkuItemData> CREATOR = new Creator<SkuItemData>() {
        @Override
        public SkuItemData createFromParcel(Parcel source) {
            return new SkuItemData(source);
        }

        @Override
        public SkuItemData[] newArray(int size) {
            return new SkuItemData[size];
        }
    };
}
