/*
 * Describes one coupon: amounts, numbers, name, condition, claim and use time windows as strings,
 * a claimed flag, a numeric type, and the per-product prices it applies to. isDiscount and
 * isRedMoney classify it from type alone, and the whole item, including the nested CouponItemBean
 * list, moves through a Parcel in one fixed order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class CouponItem implements Parcelable {

    public String couponAcount;
    public String serialNo;
    public String couponNo;
    public String acount;
    public String name;
    public String useContidion;
    public String getEndTime;
    public String getStartTime;
    public String useEndTime;
    public String useStartTime;
    public String isGotten;
    public int type;
    public List<CouponItemBean> productPrices;

    public CouponItem() {
    }

    /**
     * Returns a boxed Boolean that is never null: true only when type is 4, e.g. type 4 gives true
     * and type -1 gives false.
     */
    public Boolean isDiscount() {
        return this.type == 4;
    }


    /**
     * True only when type is -1; because type defaults to 0, an item whose type was never set is
     * neither a discount nor red money.
     */
    public Boolean isRedMoney() {
        return this.type == -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponAcount);
        dest.writeString(this.serialNo);
        dest.writeString(this.couponNo);
        dest.writeString(this.acount);
        dest.writeString(this.name);
        dest.writeString(this.useContidion);
        dest.writeString(this.getEndTime);
        dest.writeString(this.getStartTime);
        dest.writeString(this.useEndTime);
        dest.writeString(this.useStartTime);
        dest.writeString(this.isGotten);
        dest.writeInt(this.type);
        // The nested prices are written by CouponItemBean's own writeToParcel and rebuilt through
        // its CREATOR, so that class's field order governs this tail of the parcel.
        dest.writeTypedList(this.productPrices);
    }

    protected CouponItem(Parcel in) {
        this.couponAcount = in.readString();
        this.serialNo = in.readString();
        this.couponNo = in.readString();
        this.acount = in.readString();
        this.name = in.readString();
        this.useContidion = in.readString();
        this.getEndTime = in.readString();
        this.getStartTime = in.readString();
        this.useEndTime = in.readString();
        this.useStartTime = in.readString();
        this.isGotten = in.readString();
        this.type = in.readInt();
        this.productPrices = in.createTypedArrayList(CouponItemBean.CREATOR);
    }

    public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
        @Override
        public CouponItem createFromParcel(Parcel source) {
            return new CouponItem(source);
        }

        @Override
        public CouponItem[] newArray(int size) {
            return new CouponItem[size];
        }
    };
}
