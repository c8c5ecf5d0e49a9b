/*
 * Groups cart order lines into three lists: normal purchases, points-deducted items and
 * buy-to-free items. The lists are parcelled together. Each list is written with writeTypedList
 * and rebuilt with createTypedArrayList through CartOrderModel.CREATOR, in the fixed order free,
 * point, full. Reordering either side would place items in the wrong list.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CartOrderModel;

// 购物车商品
@Keep
public class CartGoodsModel implements Parcelable {

    public ArrayList<CartOrderModel> free;// 正常购买商品
    public ArrayList<CartOrderModel> point;// 积分抵扣商品
    public ArrayList<CartOrderModel> full;// 购满免商品

    public CartGoodsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.free);
        dest.writeTypedList(this.point);
        dest.writeTypedList(this.full);
    }

    /**
     * A list written as null comes back null and an empty list comes back empty, so callers should
     * handle both cases for each of the three lists.
     */
    protected CartGoodsModel(Parcel in) {
        this.free = in.createTypedArrayList(CartOrderModel.CREATOR);
        this.point = in.createTypedArrayList(CartOrderModel.CREATOR);
        this.full = in.createTypedArrayList(CartOrderModel.CREATOR);
    }

    public static final Parcelable.Creator<CartGoodsModel> CREATOR = new Parcelable.Creator<CartGoodsModel>() {
        @Override
        public CartGoodsModel createFromParcel(Parcel source) {
            return new CartGoodsModel(source);
        }

        @Override
        public CartGoodsModel[] newArray(int size) {
            return new CartGoodsModel[size];
        }
    };
}
