/*
 * Represents one row of a shopping cart list: a product line with prices, activity and portion
 * counts, points, SKU and selection state. getItemType sorts each row into one of four view types
 * for a multi-type list adapter, using id and the soldOut and putaway flags, so the same model
 * backs normal, invalid, invalid-header and activity rows. The object crosses component boundaries
 * through a Parcel, where writeToParcel and the protected constructor walk all fields in one fixed
 * order, and clone gives a shallow copy.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class CartOrderModel implements Parcelable, MultiItemEntity, Cloneable {
    /**
     * View type codes returned by getItemType; the four values must stay distinct because each
     * selects a different row kind.
     */
    public static final int VALID = 0;
    public static final int INVALID_HEAD = 1;
    public static final int INVALID = 2;
    public static final int ACTIVITY_GOOD = 3;

    /**
     * activityType defaults to 0 and isChoosed to false, so a model built with the empty
     * constructor starts unselected and isSpike returns false.
     */
    public int activityType = 0;
    public boolean isChoosed = false;

    public int areatype;
    public String goodsName;
    public String goodsUrl;
    public String costPrice;
    public String labelPrice;
    public Long id;
    public Long custId;
    public String activityName;
    public String discountRate;
    public String couponThreshold; // 优惠券阈值
    public int activityId;
    public Long setid;
    public Long goodsId;
    public Long goodsid;
    public int addnum;
    public int needBuyNum;
    public int freeNum;
    public int totalNeedBuyNum;
    public int totalPortion;
    public int remainPortion;
    public int buyPortion;
    public Boolean putaway;
    public int givePoint;
    public int payPoint;
    public Long actId;
    public Long skuId;
    public String periodsNo;
    public String propsel;
    public SkuModel sku;
    public String remark;
    public String addTime;
    public String createTime;
    //规格数据
    private String specificationName;
    private String mainStoneStr;
    public boolean soldOut;
    public String discountAmount;
    public String discountPrice;

    public String getMainStoneStr() {
        return mainStoneStr;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public boolean isSpike() {
        return activityType == 4; //秒杀类型
    }

    public void setMainStoneStr(String mainStoneStr) {
        this.mainStoneStr = mainStoneStr;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    @Override
    public int getItemType() {
        // The id check runs first and guards against null before unboxing; an id of -1 marks an
        // activity row, e.g. id = -1 gives ACTIVITY_GOOD whatever soldOut or putaway hold.
        if (id != null && id == -1L) {
            return ACTIVITY_GOOD;
        }

        // Checked after the -1 case, so a null id yields INVALID_HEAD.
        if (id == null) { // 失效的头部标题
            return INVALID_HEAD;
        }

        // For a real id, the row is INVALID when soldOut is true or putaway is false; !putaway
        // unboxes the Boolean, so putaway must be non-null here or a NullPointerException is
        // thrown. Example: soldOut false and putaway true gives VALID, while putaway false gives
        // INVALID.
        return soldOut || !putaway ? INVALID : VALID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areatype);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsUrl);
        dest.writeString(this.costPrice);
        dest.writeString(this.labelPrice);
        // Boxed Long fields go through writeValue, which writes a type tag before the value so a
        // null id survives the round trip; the constructor reads them with readValue and casts
        // back.
        dest.writeValue(this.id);
        dest.writeValue(this.custId);
        dest.writeInt(this.activityType);
        dest.writeString(this.activityName);
        dest.writeString(this.discountRate);
        dest.writeString(this.couponThreshold);
        dest.writeInt(this.activityId);
        dest.writeValue(this.setid);
        dest.writeValue(this.goodsId);
        dest.writeValue(this.goodsid);
        dest.writeInt(this.addnum);
        dest.writeInt(this.needBuyNum);
        dest.writeInt(this.freeNum);
        dest.writeInt(this.totalNeedBuyNum);
        dest.writeInt(this.totalPortion);
        dest.writeInt(this.remainPortion);
        dest.writeInt(this.buyPortion);
        dest.writeValue(this.putaway);
        dest.writeInt(this.givePoint);
        dest.writeInt(this.payPoint);
        dest.writeValue(this.actId);
        dest.writeValue(this.skuId);
        dest.writeString(this.periodsNo);
        dest.writeString(this.propsel);
        // sku is written together with its class name so the reader can rebuild it with SkuModel's
        // class loader; a null sku is allowed and reads back as null.
        dest.writeParcelable(this.sku, flags);
        dest.writeString(this.remark);
        dest.writeString(this.addTime);
        dest.writeString(this.createTime);
        dest.writeString(this.specificationName);
        dest.writeString(this.mainStoneStr);
        // Booleans travel as single bytes, 1 or 0, and read back with any non-zero byte meaning
        // true.
        dest.writeByte(this.isChoosed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.soldOut ? (byte) 1 : (byte) 0);
        dest.writeString(this.discountAmount);
        dest.writeString(this.discountPrice);
    }

    public CartOrderModel() {
    }

    protected CartOrderModel(Parcel in) {
        // Reads must follow writeToParcel field by field and type by type; reading an int where a
        // value was written shifts every later field.
        this.areatype = in.readInt();
        this.goodsName = in.readString();
        this.goodsUrl = in.readString();
        this.costPrice = in.readString();
        this.labelPrice = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.custId = (Long) in.readValue(Long.class.getClassLoader());
        this.activityType = in.readInt();
        this.activityName = in.readString();
        this.discountRate = in.readString();
        this.couponThreshold = in.readString();
        this.activityId = in.readInt();
        this.setid = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsid = (Long) in.readValue(Long.class.getClassLoader());
        this.addnum = in.readInt();
        this.needBuyNum = in.readInt();
        this.freeNum = in.readInt();
        this.totalNeedBuyNum = in.readInt();
        this.totalPortion = in.readInt();
        this.remainPortion = in.readInt();
        this.buyPortion = in.readInt();
        this.putaway = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.givePoint = in.readInt();
        this.payPoint = in.readInt();
        this.actId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.periodsNo = in.readString();
        this.propsel = in.readString();
        this.sku = in.readParcelable(SkuModel.class.getClassLoader());
        this.remark = in.readString();
        this.addTime = in.readString();
        this.createTime = in.readString();
        this.specificationName = in.readString();
        this.mainStoneStr = in.readString();
        this.isChoosed = in.readByte() != 0;
        this.soldOut = in.readByte() != 0;
        this.discountAmount = in.readString();
        this.discountPrice = in.readString();
    }

    public static final Creator<CartOrderModel> CREATOR = new Creator<CartOrderModel>() {
        @Override
        public CartOrderModel createFromParcel(Parcel source) {
            return new CartOrderModel(source);
        }

        @Override
        public CartOrderModel[] newArray(int size) {
            return new CartOrderModel[size];
        }
    };
}
