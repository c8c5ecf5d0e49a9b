/*
 * Holds one goods entry linked to another item, with its name, picture, price and type codes, and
 * lets it pass between Android components as a Parcelable. writeToParcel and
 * GoodsRelevance(Parcel) handle the fields in one shared order, which both must keep.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class GoodsRelevance implements Parcelable {
    public Long shopGoodsId;
    public Long relevanceId;
    public String goodsName;
    public String masterPicUrl;
    public int relevanceType;
    public int activityType;
    public String price;

    public GoodsRelevance() {}

    /**
     * Follows the same activityType rule as GoodsModel: 3 makes isGroup true, 4 makes isSpike
     * true, and any other value makes isNotActivity true.
     */
    public boolean isGroup()
    {
        return activityType == 3;
    }

    public boolean isSpike()
    {
        return activityType == 4;
    }

    public boolean isNotActivity()
    {
        return activityType != 3 && activityType != 4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Long ids go through writeValue, so a null id is restored as null.
        dest.writeValue(this.shopGoodsId);
        dest.writeValue(this.relevanceId);
        dest.writeString(this.goodsName);
        dest.writeString(this.masterPicUrl);
        dest.writeInt(this.relevanceType);
        dest.writeInt(this.activityType);
        dest.writeString(this.price);
    }

    protected GoodsRelevance(Parcel in) {
        this.shopGoodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.relevanceId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsName = in.readString();
        this.masterPicUrl = in.readString();
        this.relevanceType = in.readInt();
        this.activityType = in.readInt();
        this.price = in.readString();
    }

    /**
     * CREATOR lets the platform rebuild instances from a Parcel.
     */
    public static final Creator<GoodsRelevance> CREATOR = new Creator<GoodsRelevance>() {
        @Override
        public GoodsRelevance createFromParcel(Parcel source) {
            return new GoodsRelevance(source);
        }

        @Override
        public GoodsRelevance[] newArray(int size) {
            return new GoodsRelevance[size];
        }
    };
}
