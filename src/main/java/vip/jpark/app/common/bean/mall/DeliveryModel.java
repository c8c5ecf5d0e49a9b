/*
 * Describes one delivery option (type, carrier and shipping names, freight as text, default flag)
 * plus a local selection flag, and can be parcelled. showName builds the label text from the type
 * and shipping name. writeToParcel and the Parcel constructor must keep the same field order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class DeliveryModel implements Parcelable {

    /**
     * createBy : string
     * createTime : string
     * deliveryType : 0
     * expressName : string
     * freight : string
     * id : string
     * shippingName : string
     * status : string
     * updateBy : string
     * updateTime : string
     * whetherDefault : 0
     */

    public String createBy;
    public String createTime;
    public int deliveryType;
    public String expressName;
    public String freight;
    public String id;
    public String shippingName;
    public String status;
    public String updateBy;
    public String updateTime;
    /**
     * The comment marks 1 as the default option.
     */
    public int whetherDefault; // 1 是默认
    /**
     * Starts false on each new instance and is parcelled as well, so a selection made on one
     * screen survives being passed to another.
     */
    public boolean isSelect = false;

    public DeliveryModel() {
    }

    /**
     * With deliveryType 1 and shippingName "SF", the result is "快递 SF". Any other type returns
     * shippingName unchanged, with no prefix.
     */
    public String showName() {
        if (deliveryType == 1) {
            // 快递
            return "快递 " + shippingName;
        }
        else {
            return shippingName;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeInt(this.deliveryType);
        dest.writeString(this.expressName);
        dest.writeString(this.freight);
        dest.writeString(this.id);
        dest.writeString(this.shippingName);
        dest.writeString(this.status);
        dest.writeString(this.updateBy);
        dest.writeString(this.updateTime);
        dest.writeInt(this.whetherDefault);
        // A parcel has no boolean write here, so true is stored as byte 1 and false as byte 0.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected DeliveryModel(Parcel in) {
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.deliveryType = in.readInt();
        this.expressName = in.readString();
        this.freight = in.readString();
        this.id = in.readString();
        this.shippingName = in.readString();
        this.status = in.readString();
        this.updateBy = in.readString();
        this.updateTime = in.readString();
        this.whetherDefault = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1/0 encoding above.
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<DeliveryModel> CREATOR = new Creator<DeliveryModel>() {
        @Override
        public DeliveryModel createFromParcel(Parcel source) {
            return new DeliveryModel(source);
        }

        @Override
        public DeliveryModel[] newArray(int size) {
            return new DeliveryModel[size];
        }
    };
}
