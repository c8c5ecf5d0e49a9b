/*
 * Holds the SKUs of one goods in skuList and, in the nested SkuBase, the props with their values
 * and one prop-path entry per SKU. Both levels are Parcelable: SkuModel writes the list and then
 * the SkuBase, and SkuBase writes skus and then props. Each is read back in the same order it was
 * written.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * The SKUs of a goods. skuBase.skus runs in step with skuList and tells each SKU's prop values.
 */
@Keep
public class SkuModel implements Parcelable {
    public ArrayList<SkuItemModel> skuList;
    public SkuBase skuBase;

    public SkuModel() {
    }

    @Keep
    public static class SkuBase implements Parcelable {
        /**
         * Each entry pairs a skuId with its propPath; props lists the properties and values those
         * paths name.
         */
        public ArrayList<SkuItemData> skus;
        public ArrayList<PropsItemData> props;

        public SkuBase() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written skus first, props second; the constructor below must read them in the same
            // order.
            dest.writeTypedList(this.skus);
            dest.writeTypedList(this.props);
        }

        protected SkuBase(Parcel in) {
            this.skus = in.createTypedArrayList(SkuItemData.CREATOR);
            this.props = in.createTypedArrayList(PropsItemData.CREATOR);
        }

        public static final Creator<SkuBase> CREATOR = new Creator<SkuBase>() {
            @Override
            public SkuBase createFromParcel(Parcel source) {
                return new SkuBase(source);
            }

            @Override
            public SkuBase[] newArray(int size) {
                return new SkuBase[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.skuList);
        // skuBase is nested as a Parcelable and read back with SkuBase's class loader; a null
        // skuBase stays null.
        dest.writeParcelable(this.skuBase, flags);
    }

    protected SkuModel(Parcel in) {
        this.skuList = in.createTypedArrayList(SkuItemModel.CREATOR);
        this.skuBase = in.readParcelable(SkuBase.class.getClassLoader());
    }

    public static final Creator<SkuModel> CREATOR = new Creator<SkuModel>() {
        @Override
        public SkuModel createFromParcel(Parcel source) {
            return new SkuModel(source);
        }

        @Override
        public SkuModel[] newArray(int size) {
            return new SkuModel[size];
        }
    };
}
