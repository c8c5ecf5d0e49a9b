/*
 * Parcelable record of an after-sale entry: quantity, the order line, id, refund and
 * return-shipping amounts, and a status. Instances are written and read field by field in a fixed
 * order, so that one can be passed through an Intent or Bundle.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AfterSaleData implements Parcelable {

    public int     num;
    /**
     * Written as a nested Parcelable through OrderLineData's own writeToParcel, and it may be
     * null.
     */
    public OrderLineData     orderLineDto;//订单行
    public String  id;//id
    public String  refundPrice;//退款金额
    public String  expressAmount;//退运费金额
    public int  status;

    public AfterSaleData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.num);
        dest.writeParcelable(this.orderLineDto, flags);
        dest.writeString(this.id);
        dest.writeString(this.refundPrice);
        dest.writeString(this.expressAmount);
        dest.writeInt(this.status);
    }

    protected AfterSaleData(Parcel in) {
        this.num = in.readInt();
        // Uses OrderLineData's class loader so the nested object can be rebuilt.
        this.orderLineDto = in.readParcelable(OrderLineData.class.getClassLoader());
        this.id = in.readString();
        this.refundPrice=in.readString();
        this.expressAmount=in.readString();
        this.status=in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<AfterSaleData> CREATOR = new Creator<AfterSaleData>() {
        @Override
        public AfterSaleData createFromParcel(Parcel source) {
            return new AfterSaleData(source);
        }

        @Override
        public AfterSaleData[] newArray(int size) {
            return new AfterSaleData[size];
        }
    };
}
