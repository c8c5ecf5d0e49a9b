/*
 * Result of submitting an order: creation time, payment amount and points as strings, the order
 * number, lucky numbers and a list of strings. It implements Parcelable, with writeToParcel and
 * the protected constructor sharing one field order and CREATOR building instances from a Parcel.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

import java.util.ArrayList;

@Keep
public class SubmitOrderModel implements Parcelable {

    public String createTime;

    public String payAmount;
    public String orderNo;
    public String payPoint;

    public String givePoint;


    /**
     * Kept as a raw Gson JsonArray, so its elements are not bound to any fixed Java type.
     */
    public JsonArray luckyNos;

    public ArrayList<String> datas;

    public SubmitOrderModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.payAmount);
        dest.writeString(this.orderNo);
        dest.writeString(this.payPoint);
        dest.writeString(this.givePoint);
        // writeStringList pairs with createStringArrayList in the constructor; a null datas list
        // stays null after the round trip.
        dest.writeStringList(this.datas);
    }

    /**
     * Reads in the order written: createTime, payAmount, orderNo, payPoint, givePoint, then datas.
     */
    protected SubmitOrderModel(Parcel in) {
        this.createTime = in.readString();
        this.payAmount = in.readString();
        this.orderNo = in.readString();
        this.payPoint = in.readString();
        this.givePoint = in.readString();
        this.datas = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SubmitOrderModel> CREATOR = new Parcelable.Creator<SubmitOrderModel>() {
        @Override
        public SubmitOrderModel createFromParcel(Parcel source) {
            return new SubmitOrderModel(source);
        }

        @Override
        public SubmitOrderModel[] newArray(int size) {
            return new SubmitOrderModel[size];
        }
    };
}
