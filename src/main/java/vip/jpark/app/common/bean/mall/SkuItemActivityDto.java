/*
 * Groups a goods' or SKU's activities into two lists, one-price and discount, each of
 * ShopGoodsActivityDtos, and carries both lists through Parcels.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * The activities of a goods or SKU: one-price offers and discounts.
 */
@Keep
public class SkuItemActivityDto implements Parcelable {
    public ArrayList<ShopGoodsActivityDtos> onePriceDtos;
    public ArrayList<ShopGoodsActivityDtos> discountDtos;

    public SkuItemActivityDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written one-price list first, discounts second, and read back in that order; a null list
        // stays null after the round trip.
        dest.writeTypedList(this.onePriceDtos);
        dest.writeTypedList(this.discountDtos);
    }

    protected SkuItemActivityDto(Parcel in) {
        this.onePriceDtos = in.createTypedArrayList(ShopGoodsActivityDtos.CREATOR);
        this.discountDtos = in.createTypedArrayList(ShopGoodsActivityDtos.CREATOR);
    }

    public static final Creator<SkuItemActivityDto> CREATOR = new Creator<SkuItemActivityDto>() {
        @Override
        public SkuItemActivityDto createFromParcel(Parcel source) {
            return new SkuItemActivityDto(source);
        }

        @Override
        public SkuItemActivityDto[] newArray(int size) {
            return new SkuItemActivityDto[size];
        }
    };
}
