/*
 * Coupon data with amount, counts, claim and use dates, and status, plus two display helpers.
 * getPrice trims the amount to its whole-number part, and getTime formats the claim window with
 * DateUtils. It is Parcelable: writeToParcel and the protected constructor walk the same fields in
 * the same order, and CREATOR links that constructor to Android's unparcelling.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import vip.jpark.app.common.uitls.DateUtils;

@Keep
public class VoucherModel implements Parcelable {

    /**
     * Amount as text, for example 25.50; getPrice derives the shown price from it.
     */
    public String acount;
    public int auditStatus;
    public String createBy;
    public String createTime;
    /**
     * getStartTime and getEndTime are fields, not methods. getTime formats them only when both are
     * non-empty.
     */
    public String getEndTime;
    public String getNumber;
    public String getStartTime;
    public int quantity;

    /**
     * 优惠券状态
     * 当前状态
     */
    public int couponStatus;

    public String name;

    public String productType;

    public String serialNo;

    public int type;

    public String updateBy;
    public String updateTime;

    /**
     * 领取后的优惠券编码
     */
    public String couponNo;

    public String useContidion;

    public String useEndTime;
    public String useStartTime;
    public String validatyDay;
    public String validatyType;

    public VoucherModel() {
    }

    /**
     * Splits on a literal dot, escaped because split takes a regex, and keeps the first part. For
     * example, 25.50 gives 25, and a value with no dot, such as 30, is returned whole.
     */
    public String getPrice() {
        return acount.split("\\.")[0];
    }

    public String getTime() {
        // TextUtils.isEmpty treats null and empty alike, so a missing start or end skips the
        // formatter and returns an empty string.
        if (!TextUtils.isEmpty(getStartTime) && !TextUtils.isEmpty(getEndTime)) {
            return DateUtils.formatMonthDayRange(getStartTime, getEndTime);
        }
       return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.acount);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.getEndTime);
        dest.writeString(this.getNumber);
        dest.writeString(this.getStartTime);
        dest.writeInt(this.quantity);
        // Ints and strings alternate irregularly, so the constructor must read each field with the
        // matching type at the same position.
        dest.writeInt(this.couponStatus);

        dest.writeString(this.name);
        dest.writeString(this.productType);
        dest.writeString(this.serialNo);
        dest.writeInt(this.type);
        dest.writeString(this.updateBy);
        dest.writeString(this.updateTime);

        dest.writeString(this.useContidion);
        dest.writeString(this.useEndTime);
        dest.writeString(this.useStartTime);
        dest.writeString(this.validatyDay);
        dest.writeString(this.validatyType);
    }

    /**
     * Reads in writeToParcel's exact order. An added field must go into both methods at the same
     * place.
     */
    protected VoucherModel(Parcel in) {
        this.acount = in.readString();
        this.auditStatus = in.readInt();
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.getEndTime = in.readString();
        this.getNumber = in.readString();
        this.getStartTime = in.readString();
        this.quantity = in.readInt();
        this.couponStatus = in.readInt();
        this.name = in.readString();
        this.productType = in.readString();
        this.serialNo = in.readString();
        this.type = in.readInt();

        this.updateBy = in.readString();
        this.updateTime = in.readString();

        this.useContidion = in.readString();
        this.useEndTime = in.readString();
        this.useStartTime = in.readString();
        this.validatyDay = in.readString();
        this.validatyType = in.readString();
    }

    public static final Parcelable.Creator<VoucherModel> CREATOR = new Parcelable.Creator<VoucherModel>() {
        @Override
        public VoucherModel createFromParcel(Parcel source) {
            return new VoucherModel(source);
        }

        @Override
        public VoucherModel[] newArray(int size) {
            return new VoucherModel[size];
        }
    };
}
