/*
 * Wraps one list of GoodsModel items, hotList, so it can be parcelled as a single object. The list
 * is written with writeTypedList and rebuilt with GoodsModel.CREATOR. A null list comes back null
 * and an empty one comes back empty, so readers must check for both.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

@Keep
public class DayFullModel implements Parcelable {

    public List<GoodsModel> hotList;

    public DayFullModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.hotList);
    }

    protected DayFullModel(Parcel in) {
        this.hotList = in.createTypedArrayList(GoodsModel.CREATOR);
    }

    public static final Creator<DayFullModel> CREATOR = new Creator<DayFullModel>() {
        @Override
        public DayFullModel createFromParcel(Parcel source) {
            return new DayFullModel(source);
        }

        @Override
        public DayFullModel[] newArray(int size) {
            return new DayFullModel[size];
        }
    };
}
