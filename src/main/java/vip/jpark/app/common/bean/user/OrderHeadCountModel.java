/*
 * Carries four order counters (waiting for payment, waiting for receipt, waiting for evaluation
 * and waiting to be sent) and copies them through an Android Parcel.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OrderHeadCountModel implements Parcelable {

    public int waitPayAmount;
    public int waitReceiveAmount;
    public int waitEvaluateAmount;
    public int waitSendAmount;

    public OrderHeadCountModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is payment, receipt, evaluation, send. This differs from the
        // declaration order, and the constructor must read the values in the same order.
        dest.writeInt(this.waitPayAmount);
        dest.writeInt(this.waitReceiveAmount);
        dest.writeInt(this.waitEvaluateAmount);
        dest.writeInt(this.waitSendAmount);
    }

    /**
     * Reads the four ints back in the order they were written. Swapping two lines would silently
     * swap the counts, because Parcel stores values by position only.
     */
    protected OrderHeadCountModel(Parcel in) {
        this.waitPayAmount = in.readInt();
        this.waitReceiveAmount = in.readInt();
        this.waitEvaluateAmount = in.readInt();
        this.waitSendAmount = in.readInt();
    }

    public static final Creator<OrderHeadCountModel> CREATOR = new Creator<OrderHeadCountModel>() {
        @Override
        public OrderHeadCountModel createFromParcel(Parcel source) {
            return new OrderHeadCountModel(source);
        }

        @Override
        public OrderHeadCountModel[] newArray(int size) {
            return new OrderHeadCountModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
