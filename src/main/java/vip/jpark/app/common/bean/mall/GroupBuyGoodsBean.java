/*
 * Describes one goods item inside a group-buy activity, with stock counts, prices kept as strings,
 * sales and grouping totals, a picture and ids. It passes between components as a Parcelable.
 * writeToParcel and GroupBuyGoodsBean(Parcel) each list every declared field once, in declaration
 * order. GroupBuyBean rebuilds its goods lists through this CREATOR.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class GroupBuyGoodsBean implements Parcelable {
    public int activityId;
    public int activityStock;
    public String createBy;
    public String createTime;

    public String goodsName;

    public String goodsSpecification;
    /**
     * The prices and discountRate are strings, so they are parcelled as text, and this class does
     * no numeric handling of them.
     */
    public String activityPrice;
    public String labelPrice;
    /**
     * shopGoodsId is an int, while skuId and goodsId are primitive longs; none of them can be
     * null.
     */
    public int shopGoodsId;
    public int totalStock;
    public int currentStock;
    public String discountRate;
    public String countGoing;
    public int saleCount;
    public int groupedAmount;
    public String masterPicUrl;
    public int groupMemberNumber;
    public String groupRedEnvelopePrice;
    public long skuId;
    public String groupBuyPrice;
    public long goodsId;

    public GroupBuyGoodsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityId);
        dest.writeInt(this.activityStock);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSpecification);
        dest.writeString(this.activityPrice);
        dest.writeString(this.labelPrice);
        dest.writeInt(this.shopGoodsId);
        dest.writeInt(this.totalStock);
        dest.writeInt(this.currentStock);
        dest.writeString(this.discountRate);
        dest.writeString(this.countGoing);
        dest.writeInt(this.saleCount);
        dest.writeInt(this.groupedAmount);
        dest.writeString(this.masterPicUrl);
        dest.writeInt(this.groupMemberNumber);
        dest.writeString(this.groupRedEnvelopePrice);
        // The long ids use writeLong and readLong; changing the width of one needs the same change
        // in the constructor.
        dest.writeLong(this.skuId);
        dest.writeString(this.groupBuyPrice);
        dest.writeLong(this.goodsId);
    }

    /**
     * Reads every field in the order writeToParcel wrote it; any mismatch shifts all later values.
     */
    protected GroupBuyGoodsBean(Parcel in) {
        this.activityId = in.readInt();
        this.activityStock = in.readInt();
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.goodsName = in.readString();
        this.goodsSpecification = in.readString();
        this.activityPrice = in.readString();
        this.labelPrice = in.readString();
        this.shopGoodsId = in.readInt();
        this.totalStock = in.readInt();
        this.currentStock = in.readInt();
        this.discountRate = in.readString();
        this.countGoing = in.readString();
        this.saleCount = in.readInt();
        this.groupedAmount = in.readInt();
        this.masterPicUrl = in.readString();
        this.groupMemberNumber = in.readInt();
        this.groupRedEnvelopePrice = in.readString();
        this.skuId = in.readLong();
        this.groupBuyPrice = in.readString();
        this.goodsId = in.readLong();
    }

    /**
     * createTypedArrayList in GroupBuyBean uses this CREATOR to build each element.
     */
    public static final Creator<GroupBuyGoodsBean> CREATOR = new Creator<GroupBuyGoodsBean>() {
        @Override
        public GroupBuyGoodsBean createFromParcel(Parcel source) {
            return new GroupBuyGoodsBean(source);
        }

        @Override
        public GroupBuyGoodsBean[] newArray(int size) {
            return new GroupBuyGoodsBean[size];
        }
    };
}
