/*
 * Parcelable order line: product name, line id, main picture, property, price, activity id and
 * activity type. AfterSaleData carries it as a nested Parcelable.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OrderLineData implements Parcelable {
    public String    goodsName;//产品名称
    public String     id;//订单行id
    public String    masterPicUrl;//主图
    public String    prop;//属性
    public String    price;//价格
    /**
     * Kept as a long and parceled with writeLong and readLong.
     */
    public long    actId;//活动ID
    public int    activityType;//活动类型
    public OrderLineData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeString(this.id);
        dest.writeString(this.masterPicUrl);
        dest.writeString(this.prop);
        dest.writeString(this.price);
        dest.writeLong(this.actId);
        dest.writeInt(this.activityType);
    }

    /**
     * Reads in the exact write order: five strings, then the long, then the int.
     */
    protected OrderLineData(Parcel in) {
        this.goodsName = in.readString();
        this.id = in.readString();
        this.masterPicUrl = in.readString();
        this.prop = in.readString();
        this.price = in.readString();
        this.actId=in.readLong();
        this.activityType=in.readInt();
    }

    public static final Creator<OrderLineData> CREATOR = new Creator<OrderLineData>() {
        @Override
        public OrderLineData createFromParcel(Parcel source) {
            return new OrderLineData(source);
        }

        @Override
        public OrderLineData[] newArray(int size) {
            return new OrderLineData[size];
        }
    };
}
