/*
 * Carries an order reference between components as a Parcelable: order id, order number and
 * amount. The three Strings are written and read in the same order: orderId, orderNo, amount. The
 * amount stays a String here, so any arithmetic needs the caller to parse it first.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class NowBuyModel implements Parcelable {

    public String orderId;
    public String orderNo;

    /**
     * 订单金额
     */
    public String amount;


    public NowBuyModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.amount);
    }

    /**
     * Must read in exactly the order writeToParcel writes, since all three values are Strings and
     * a swap would go unnoticed.
     */
    protected NowBuyModel(Parcel in) {
        this.orderId = in.readString();
        this.orderNo = in.readString();
        this.amount = in.readString();
    }

    public static final Parcelable.Creator<NowBuyModel> CREATOR = new Parcelable.Creator<NowBuyModel>() {
        @Override
        public NowBuyModel createFromParcel(Parcel source) {
            return new NowBuyModel(source);
        }

        @Override
        public NowBuyModel[] newArray(int size) {
            return new NowBuyModel[size];
        }
    };
}
