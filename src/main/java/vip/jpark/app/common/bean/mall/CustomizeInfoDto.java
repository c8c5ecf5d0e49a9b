/*
 * Carries the customization reference, activity type, shop goods id, SKU code and id, and an
 * embedded goods model between Android components as a Parcel. writeToParcel and the protected
 * Parcel constructor must walk the fields in the same order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CustomizeInfoDto implements Parcelable {
    public String customizedNo; // 定制编号
    public String activityType; // 活动类型，1：一口价，2：拍卖，3：积分兑换
    public String shopGoodsId; // 店铺商品ID（参加活动的商品ID）

    public String skuCode; // 货品编码
    public Long skuId; // SKUID
    public GoodsModel goodsInfo;

    public CustomizeInfoDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customizedNo);
        dest.writeString(this.activityType);
        dest.writeString(this.shopGoodsId);
        // skuId is written before skuCode, the reverse of their declaration order, and the
        // constructor reads them in this written order. writeValue keeps a null skuId null after
        // the round trip.
        dest.writeValue(this.skuId);
        dest.writeString(this.skuCode);
        dest.writeParcelable(this.goodsInfo, flags);
    }

    protected CustomizeInfoDto(Parcel in) {
        this.customizedNo = in.readString();
        this.activityType = in.readString();
        this.shopGoodsId = in.readString();
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuCode = in.readString();
        // Rebuilds the embedded goods model through GoodsModel's class loader; a null goodsInfo
        // stays null.
        this.goodsInfo = in.readParcelable(GoodsModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<CustomizeInfoDto> CREATOR = new Parcelable.Creator<CustomizeInfoDto>() {
        @Override
        public CustomizeInfoDto createFromParcel(Parcel source) {
            return new CustomizeInfoDto(source);
        }

        @Override
        public CustomizeInfoDto[] newArray(int size) {
            return new CustomizeInfoDto[size];
        }
    };
}
