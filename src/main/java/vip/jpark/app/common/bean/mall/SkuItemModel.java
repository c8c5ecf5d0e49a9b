/*
 * Holds one SKU with its prices as strings, its stock counts as nullable Longs and its nested
 * activity lists, and flattens those lists into one through getGoodsActivityDtos. Parcel support
 * writes eleven fields in a fixed order, nests the activity object through its own Parcelable
 * code, and reads everything back in that same order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * One SKU of a goods: its regular and activity price and stock, picture and activities.
 */
@Keep
public class SkuItemModel implements Parcelable {
    public Long skuId;
    public String skuCode;
    /**
     * 店铺商品id
     */
    public Long actId;
    /**
     * 规格名称
     */
    public String name;
    public String price;
    public String activityPrice;
    public Long stock;
    public Long activityStock;
    public String propertyPicUrl;
    public String barCode;
    public SkuItemActivityDto activityDto;

    public SkuItemModel() {
    }

    /**
     * One-price activities first, then discounts; empty without activities.
     */
    public List<ShopGoodsActivityDtos> getGoodsActivityDtos() {
        // A new list each call, but it holds the same activity objects. A missing activityDto or a
        // null list adds nothing. Example: one one-price and two discount activities give three
        // entries, the one-price one first.
        List<ShopGoodsActivityDtos> activityDtos = new ArrayList<>();
        if (activityDto != null) {
            if (activityDto.onePriceDtos != null) {
                activityDtos.addAll(activityDto.onePriceDtos);
            }
            if (activityDto.discountDtos != null) {
                activityDtos.addAll(activityDto.discountDtos);
            }
        }
        return activityDtos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nullable Long fields go through writeValue so that null stays null; the price
        // strings go through writeString.
        dest.writeValue(this.skuId);
        dest.writeString(this.skuCode);
        dest.writeValue(this.actId);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.activityPrice);
        dest.writeValue(this.stock);
        dest.writeValue(this.activityStock);
        dest.writeString(this.propertyPicUrl);
        dest.writeString(this.barCode);
        // activityDto is nested with writeParcelable and read back with its own class loader; null
        // reads back as null.
        dest.writeParcelable(this.activityDto, flags);
    }

    protected SkuItemModel(Parcel in) {
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuCode = in.readString();
        this.actId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.price = in.readString();
        this.activityPrice = in.readString();
        this.stock = (Long) in.readValue(Long.class.getClassLoader());
        this.activityStock = (Long) in.readValue(Long.class.getClassLoader());
        this.propertyPicUrl = in.readString();
        this.barCode = in.readString();
        this.activityDto = in.readParcelable(SkuItemActivityDto.class.getClassLoader());
    }

    public static final Creator<SkuItemModel> CREATOR = new Creator<SkuItemModel>() {
        @Override
        public SkuItemModel createFromParcel(Parcel source) {
            return new SkuItemModel(source);
        }

        @Override
        public SkuItemModel[] newArray(int size) {
            return new SkuItemModel[size];
        }
    };
}
