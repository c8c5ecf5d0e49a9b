/*
 * One goods SKU in a time-limited sale: names, detail text, label and old prices as strings, a
 * picture address, ids and a stock count. It is Parcelable, with writeToParcel and the protected
 * constructor sharing one order. That order puts prop1 before oldlabelPrice, unlike the field
 * declarations, so any change must edit both sides together.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TimeLimitData implements Parcelable {

    public String goodsDtl;
    public int goodsId;
    public String goodsName;
    public String labelPrice;
    public String masterPicUrl;
    public String oldlabelPrice;
    public String prop1;
    public Long shopId;//商品Id
    public int skuId;//属性Id
    public String skuName;
    public int stockNum;

    public TimeLimitData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsDtl);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.labelPrice);
        dest.writeString(this.masterPicUrl);
        dest.writeString(this.prop1);
        dest.writeString(this.oldlabelPrice);
        // writeLong takes a primitive, so shopId is unboxed here. The constructor boxes the long
        // it reads back, so after unparcelling shopId is never null.
        dest.writeLong(this.shopId);
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.stockNum);
    }

    /**
     * Matches writeToParcel field by field. The ints, long and strings must line up in type and
     * position, or every later read picks up the wrong bytes.
     */
    protected TimeLimitData(Parcel in) {
        this.goodsDtl = in.readString();
        this.goodsId = in.readInt();
        this.goodsName = in.readString();
        this.labelPrice = in.readString();
        this.masterPicUrl = in.readString();
        this.prop1 = in.readString();
        this.oldlabelPrice = in.readString();
        this.shopId = in.readLong();
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.stockNum = in.readInt();
    }

    public static final Parcelable.Creator<TimeLimitData> CREATOR = new Parcelable.Creator<TimeLimitData>() {
        @Override
        public TimeLimitData createFromParcel(Parcel source) {
            return new TimeLimitData(source);
        }

        @Override
        public TimeLimitData[] newArray(int size) {
            return new TimeLimitData[size];
        }
    };
}
