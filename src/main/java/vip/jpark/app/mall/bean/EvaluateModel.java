/*
 * One batch of shop evaluations plus a total record count, parcelled together. The
 * ShopEvaluateModel list is written first and the int total second. The constructor reads them in
 * that order through ShopEvaluateModel.CREATOR.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class EvaluateModel implements Parcelable {

    //"data": [{}]
    public ArrayList<ShopEvaluateModel> data;
    /**
     * Stored apart from data and never derived from it, so it can differ from data.size().
     */
    public int recordsTotal;

    public EvaluateModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
        dest.writeInt(this.recordsTotal);
    }

    protected EvaluateModel(Parcel in) {
        this.data = in.createTypedArrayList(ShopEvaluateModel.CREATOR);
        this.recordsTotal = in.readInt();
    }

    public static final Parcelable.Creator<EvaluateModel> CREATOR = new Parcelable.Creator<EvaluateModel>() {
        @Override
        public EvaluateModel createFromParcel(Parcel source) {
            return new EvaluateModel(source);
        }

        @Override
        public EvaluateModel[] newArray(int size) {
            return new EvaluateModel[size];
        }
    };
}
