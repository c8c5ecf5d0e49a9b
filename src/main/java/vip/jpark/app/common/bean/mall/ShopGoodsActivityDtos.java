/*
 * Describes one activity a SKU takes part in, keeping price, threshold and rate as strings just as
 * they are set. The two kinds are told apart only by comparing activityType with "6" and "5". The
 * flags say whether coupons or red packets may be combined with the activity, and isSelect holds
 * the local choice. All ten fields cross Parcels in one fixed order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One activity a SKU takes part in: a one-price offer (activityType "6") or a discount
 * (activityType "5", discountRate off once the subtotal reaches couponThreshold).
 */
@Keep
public class ShopGoodsActivityDtos implements Parcelable {
    public int activityId;
    public String activityType;
    public String activityName;
    /**
     * 活动价
     */
    public String activityPrice;
    /**
     * 满减门槛
     */
    public String couponThreshold;
    /**
     * 折扣率
     */
    public String discountRate;
    /**
     * 一口价活动：是否可用优惠券 / 红包
     */
    public boolean isCoupon;
    /**
     * Falls under the one-price note above, together with isCoupon: whether a red packet may be
     * used.
     */
    public boolean isRedbag;
    /**
     * 折扣活动：是否可用优惠券
     */
    public boolean isCouponType;
    /**
     * Set locally for the activity shown as chosen.
     */
    public boolean isSelect;

    public ShopGoodsActivityDtos() {
    }

    /**
     * The constant comes first, so a null activityType gives false instead of throwing; a type
     * other than "6" or "5" is neither one-price nor discount.
     */
    public boolean isOnePrice() {
        return "6".equals(activityType);
    }

    public boolean isDiscount() {
        return "5".equals(activityType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityId);
        dest.writeString(this.activityType);
        dest.writeString(this.activityName);
        dest.writeString(this.activityPrice);
        dest.writeString(this.couponThreshold);
        dest.writeString(this.discountRate);
        // The four booleans follow the strings as single bytes, local isSelect included; the
        // Parcel constructor reads them back in this same order.
        dest.writeByte(this.isCoupon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRedbag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCouponType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected ShopGoodsActivityDtos(Parcel in) {
        this.activityId = in.readInt();
        this.activityType = in.readString();
        this.activityName = in.readString();
        this.activityPrice = in.readString();
        this.couponThreshold = in.readString();
        this.discountRate = in.readString();
        this.isCoupon = in.readByte() != 0;
        this.isRedbag = in.readByte() != 0;
        this.isCouponType = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<ShopGoodsActivityDtos> CREATOR = new Creator<ShopGoodsActivityDtos>() {
        @Override
        public ShopGoodsActivityDtos createFromParcel(Parcel source) {
            return new ShopGoodsActivityDtos(source);
        }

        @Override
        public ShopGoodsActivityDtos[] newArray(int size) {
            return new ShopGoodsActivityDtos[size];
        }
    };
}
