/*
 * Pairs one SeriesDto banner with its list of recommended RecomSkuItem goods and makes the pair
 * Parcelable. writeToParcel and the protected constructor must agree on the order: the SeriesDto
 * first, then the list.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SeriesModel implements Parcelable {
    public List<RecomSkuItem> shopGoodsInfos;

    public SeriesDto seriesDto;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.seriesDto, flags);
        // writeList stores each RecomSkuItem as a Serializable value, since RecomSkuItem does not
        // implement Parcelable.
        dest.writeList(this.shopGoodsInfos);
    }

    public SeriesModel() {
    }

    protected SeriesModel(Parcel in) {
        this.seriesDto = in.readParcelable(SeriesDto.class.getClassLoader());
        // readList only appends into an existing list, so one is created first; as a result,
        // shopGoodsInfos is never null after unparcelling.
        this.shopGoodsInfos = new ArrayList<RecomSkuItem>();
        in.readList(this.shopGoodsInfos, RecomSkuItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<SeriesModel> CREATOR = new Parcelable.Creator<SeriesModel>() {
        @Override
        public SeriesModel createFromParcel(Parcel source) {
            return new SeriesModel(source);
        }

        @Override
        public SeriesModel[] newArray(int size) {
            return new SeriesModel[size];
        }
    };
}
