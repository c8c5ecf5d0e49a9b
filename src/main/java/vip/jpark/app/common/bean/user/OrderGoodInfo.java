/*
 * Holds one purchased item line of an order: names, picture, price and amount strings, quantity,
 * activity and status codes, identifiers, and two UI flags. It copies all of these through an
 * Android Parcel. writeToParcel and the Parcel constructor must keep the same field order, because
 * Parcel stores values by position and not by name.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OrderGoodInfo implements Parcelable {

    public String goodsName;
    public String masterPicUrl;
    public String price;
    public String skuName;
    public String shopId;
    public int num;
    public int activityType;
    public int status;
    public String orderLineId;
    public String payAmount;
    /**
     * These two UI flags are parceled as well, so the expanded and selected state survives when
     * the item is passed through a Parcel.
     */
    public boolean isShow;/**UI点击展示**/
    public boolean isSelect;/**UI展示选择*/
    public String goodsId;
    public String skuId;
    public String actId;

    public OrderGoodInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeString(this.masterPicUrl);
        dest.writeString(this.price);
        dest.writeString(this.skuName);
        dest.writeString(this.shopId);
        dest.writeInt(this.num);
        dest.writeInt(this.activityType);
        dest.writeInt(this.status);
        dest.writeString(this.orderLineId);
        dest.writeString(this.payAmount);
        // Parcel has no boolean writer here, so each flag is stored as byte 1 or 0 and read back
        // as true for any nonzero byte.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.goodsId);
        dest.writeString(this.skuId);
        dest.writeString(this.actId);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected OrderGoodInfo(Parcel in) {
        this.goodsName = in.readString();
        this.masterPicUrl = in.readString();
        this.price = in.readString();
        this.skuName = in.readString();
        this.shopId = in.readString();
        this.num = in.readInt();
        this.activityType = in.readInt();
        this.status = in.readInt();
        this.orderLineId = in.readString();
        this.payAmount = in.readString();
        this.isShow = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.goodsId = in.readString();
        this.skuId = in.readString();
        this.actId = in.readString();
    }

    /**
     * OrderDetailModel uses this creator with createTypedArrayList to rebuild its buyList.
     */
    public static final Parcelable.Creator<OrderGoodInfo> CREATOR = new Parcelable.Creator<OrderGoodInfo>() {
        @Override
        public OrderGoodInfo createFromParcel(Parcel source) {
            return new OrderGoodInfo(source);
        }

        @Override
        public OrderGoodInfo[] newArray(int size) {
            return new OrderGoodInfo[size];
        }
    };
}
