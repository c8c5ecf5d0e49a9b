/*
 * Bundles a goods list, a category list and three counters into one Parcelable: the cart count and
 * the filtered and total record counts. The two lists go first through writeTypedList, then the
 * three ints in a fixed order. The Parcel constructor reads them back in exactly that sequence.
 * Because the counters are all ints, reordering one side would swap their values without any
 * error.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.GoodsModel;

@Keep
public class FullModel implements Parcelable {

    public ArrayList<GoodsModel> shopList;
    public ArrayList<ClassifyModel> classifyList;
    public int shoppingCartNum;
    public int recordsFiltered;
    public int recordsTotal;


    public FullModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.shopList);
        dest.writeTypedList(this.classifyList);
        dest.writeInt(this.shoppingCartNum);
        dest.writeInt(this.recordsFiltered);
        dest.writeInt(this.recordsTotal);
    }


    /**
     * Lists must be read with the matching CREATOR each: GoodsModel for shopList, ClassifyModel
     * for classifyList.
     */
    protected FullModel(Parcel in) {
        this.shopList = in.createTypedArrayList(GoodsModel.CREATOR);
        this.classifyList = in.createTypedArrayList(ClassifyModel.CREATOR);
        this.shoppingCartNum = in.readInt();
        this.recordsFiltered = in.readInt();
        this.recordsTotal = in.readInt();
    }

    public static final Parcelable.Creator<FullModel> CREATOR = new Parcelable.Creator<FullModel>() {
        @Override
        public FullModel createFromParcel(Parcel source) {
            return new FullModel(source);
        }

        @Override
        public FullModel[] newArray(int size) {
            return new FullModel[size];
        }
    };
}
