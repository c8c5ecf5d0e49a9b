/*
 * Holds a price, SKU id and shop goods id for one product a coupon applies to, and passes them
 * through a Parcel. The parcel order is price, skuId, shopGoodsId, which differs from the field
 * declaration order; both the protected constructor and readFromParcel follow the write order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CouponItemBean implements Parcelable {
    private String price;
    private Long shopGoodsId;
    private String skuId;

    public CouponItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPrice() {
        return this.price;
    }

    public Long getShopGoodsId() {
        return this.shopGoodsId;
    }

    public String getSkuId() {
        return this.skuId;
    }

    /**
     * Refills an existing instance from a parcel instead of creating a new one; the parcel must be
     * positioned at this object's data, and the three values are read in the order writeToParcel
     * wrote them.
     */
    public void readFromParcel(Parcel parcel) {
        this.price = parcel.readString();
        this.skuId = parcel.readString();
        this.shopGoodsId = (Long) parcel.readValue(Long.class.getClassLoader());
    }

    public void setPrice(String price) {

        this.price = price;
    }

    public void setShopGoodsId(Long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeString(this.skuId);
        dest.writeValue(this.shopGoodsId);
    }

    protected CouponItemBean(Parcel in) {
        this.price = in.readString();
        this.skuId = in.readString();
        this.shopGoodsId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<CouponItemBean> CREATOR = new Creator<CouponItemBean>() {
        @Override
        public CouponItemBean createFromParcel(Parcel source) {
            return new CouponItemBean(source);
        }

        @Override
        public CouponItemBean[] newArray(int size) {
            return new CouponItemBean[size];
        }
    };
}
