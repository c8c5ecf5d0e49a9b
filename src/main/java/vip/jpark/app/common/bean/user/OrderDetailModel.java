/*
 * Holds one order's details: addressee and phone, amounts kept as decimal strings, delivery and
 * invoice data, purchased items and customization. It also derives display values from them. The
 * discount helpers parse the amount strings with BigDecimal, and getStatus turns the status code
 * into a Chinese label, using remark for group-buy refunds. writeToParcel and the Parcel
 * constructor must handle every field in the same order. Purchased items go through
 * OrderGoodInfo's CREATOR, and the other nested objects go through their own class loaders.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.util.ArrayList;

import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.custom.CustomizeDto;

@Keep
public class OrderDetailModel implements Parcelable {

    public String addressee;
    public String createTime;
    public String headId;
    public String payAmount;
    public String phone;
    public String orderNo;
    public String site;
    public String status;
    public String invoice;
    public String shopUserName;
    public String jParkAmount;
    public String expressType;
    /**
     * These four amounts start at "0". On an object made with the no-argument constructor, the
     * discount helpers therefore parse zero for any amount that was never assigned.
     */
    public String discountAmount = "0";
    public String couponAmount = "0";
    public String redPacketAmount = "0";
    public String onePriceAmount = "0";
    public String expressAmount;
    public String expressMethod;
    public String expressId;
    public String expressText;
    public String expressTime;
    public int payType;
    public String payTime;
    public String deliveryTime;
    public String remark;
    public int isGroupBuy;
    public String orderNote;
    public InvoiceModelItem invoiceDto;
    public OrderModel.Delivery delivery;
    public ArrayList<OrderGoodInfo> buyList;
    public CustomizeDto customize;
    public String customizedId;
    public int activityType;
    public int activityId;
    public int type;
    public String customizedInfo;
    public String customizedImg;

    public OrderDetailModel() {
    }

    /**
     * 是否有优惠券或红包抵扣
     */
    public boolean isDiscount() {
        // Adds the coupon and red-packet amounts. compareTo is used instead of equals, so a sum
        // such as "0.00" still counts as zero, because compareTo ignores scale. For example, "5"
        // plus "0" gives true. An amount string that is not a number throws NumberFormatException.
        return new BigDecimal(couponAmount).add
                (new BigDecimal(redPacketAmount)).compareTo(new BigDecimal(0)) > 0;
    }

    /**
     * 优惠券与红包抵扣合计
     */
    public String getDiscount() {
        // The sum keeps the larger scale of the two inputs, so "3.5" plus "1.25" returns "4.75",
        // and "0" plus "0" returns "0".
        return new BigDecimal(couponAmount).add
                (new BigDecimal(redPacketAmount)).toString();
    }

    /**
     * 是否折扣
     */
    public boolean isZheKou() {
        // Same check as isDiscount, but applied to discountAmount plus onePriceAmount. For
        // example, "0" and "10" give true.
        return new BigDecimal(discountAmount).add
                (new BigDecimal(onePriceAmount)).compareTo(new BigDecimal(0)) > 0;
    }

    /**
     * 折扣
     */
    public String getZheKou() {
        // Returns discountAmount plus onePriceAmount as plain BigDecimal text. For example, "2.0"
        // and "3" give "5.0".
        return new BigDecimal(discountAmount).add
                (new BigDecimal(onePriceAmount)).toString();
    }

    /**
     * Maps the status code string to a label. Code 8 and any unlisted code fall through to the
     * empty string. Switching on a String throws NullPointerException when status is null.
     */
    public String getStatus() {
        String statusName = "";
        switch (status) {
            case "1":
                statusName = "等待买家付款";
                break;
            case "2":
                statusName = "等待卖家发货";
                break;
            case "3":
                statusName =  "卖家已发货";
                break;
            case "4":
                statusName =  "交易成功";
                break;
            case "5":
                statusName = "订单已取消";
                break;
            case "6":
                statusName = "已付款";
                break;
            case "7":
                statusName = "已评价";
                break;
            case "9":
                // For group-buy orders (isGroupBuy equal to 1), refund codes 9 and 10 return
                // remark unchanged instead of a fixed label.
                statusName = isGroupBuy == 1 ? remark : "退款中";
                break;
            case "10":
                statusName = isGroupBuy == 1 ? remark : "退款成功";
                break;
            case "11":
                statusName = "售后中";
                break;
            case "12":
                statusName = "售后结束";
                break;
            case "13":
                statusName = "拼团中";
                break;
        }
        return statusName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. Any field added, removed or reordered must be
     * changed in the Parcel constructor too, or every later field will be read from the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressee);
        dest.writeString(this.createTime);
        dest.writeString(this.headId);
        dest.writeString(this.payAmount);
        dest.writeString(this.phone);
        dest.writeString(this.orderNo);
        dest.writeString(this.site);
        dest.writeString(this.status);
        dest.writeString(this.invoice);
        dest.writeString(this.shopUserName);
        dest.writeString(this.jParkAmount);
        dest.writeString(this.expressType);
        dest.writeString(this.discountAmount);
        dest.writeString(this.couponAmount);
        dest.writeString(this.redPacketAmount);
        dest.writeString(this.onePriceAmount);
        dest.writeString(this.expressAmount);
        dest.writeString(this.expressMethod);
        dest.writeString(this.expressId);
        dest.writeString(this.expressText);
        dest.writeString(this.expressTime);
        dest.writeInt(this.payType);
        dest.writeString(this.payTime);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.remark);
        dest.writeInt(this.isGroupBuy);
        dest.writeString(this.orderNote);
        // writeParcelable records the object's class name, and a null value reads back as null.
        // The constructor passes each type's class loader so the class can be resolved.
        dest.writeParcelable(this.invoiceDto, flags);
        dest.writeParcelable(this.delivery, flags);
        // writeTypedList stores no class names, so the reader has to supply OrderGoodInfo.CREATOR.
        // A null list is written as a marker and comes back as null.
        dest.writeTypedList(this.buyList);
        dest.writeParcelable(this.customize, flags);
        dest.writeString(this.customizedId);
        // These three ints are written as type, activityId, activityType, which is not the order
        // they are declared in. The constructor reads them in this same order.
        dest.writeInt(this.type);
        dest.writeInt(this.activityId);
        dest.writeInt(this.activityType);
        dest.writeString(this.customizedInfo);
        dest.writeString(this.customizedImg);
    }

    /**
     * Rebuilds the object field by field in the exact sequence used by writeToParcel.
     */
    protected OrderDetailModel(Parcel in) {
        this.addressee = in.readString();
        this.createTime = in.readString();
        this.headId = in.readString();
        this.payAmount = in.readString();
        this.phone = in.readString();
        this.orderNo = in.readString();
        this.site = in.readString();
        this.status = in.readString();
        this.invoice = in.readString();
        this.shopUserName = in.readString();
        this.jParkAmount = in.readString();
        this.expressType = in.readString();
        this.discountAmount = in.readString();
        this.couponAmount = in.readString();
        this.redPacketAmount = in.readString();
        this.onePriceAmount = in.readString();
        this.expressAmount = in.readString();
        this.expressMethod = in.readString();
        this.expressId = in.readString();
        this.expressText = in.readString();
        this.expressTime = in.readString();
        this.payType = in.readInt();
        this.payTime = in.readString();
        this.deliveryTime = in.readString();
        this.remark = in.readString();
        this.isGroupBuy = in.readInt();
        this.orderNote = in.readString();
        this.invoiceDto = in.readParcelable(InvoiceModelItem.class.getClassLoader());
        this.delivery = in.readParcelable(OrderModel.Delivery.class.getClassLoader());
        this.buyList = in.createTypedArrayList(OrderGoodInfo.CREATOR);
        this.customize = in.readParcelable(CustomizeDto.class.getClassLoader());
        this.customizedId = in.readString();
        this.type = in.readInt();
        this.activityId = in.readInt();
        this.activityType = in.readInt();
        this.customizedInfo = in.readString();
        this.customizedImg = in.readString();
    }

    /**
     * Used by Parcel.readParcelable and related readers to rebuild single OrderDetailModel objects
     * and arrays of them.
     */
    public static final Parcelable.Creator<OrderDetailModel> CREATOR = new Parcelable.Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel source) {
            return new OrderDetailModel(source);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            return new OrderDetailModel[size];
        }
    };
}
