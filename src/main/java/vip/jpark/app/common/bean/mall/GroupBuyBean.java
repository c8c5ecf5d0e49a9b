/*
 * Carries the base data of one group-buy: activity and group times, roles, member limits, payment
 * state, and two lists of GroupBuyGoodsBean. It passes between components as a Parcelable.
 * writeToParcel and GroupBuyBean(Parcel) must handle fields in the same order, and that order is
 * not the declaration order. Both goods lists are rebuilt through GroupBuyGoodsBean.CREATOR.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * @Description: 拼团基础信息模型
 */
@Keep
public class GroupBuyBean implements Parcelable {

    /**
     * Declared first, but written and read last in the parcel, after groupRedEnvelopePrice.
     */
    public List<GroupBuyGoodsBean> groupRedBuyGoodsDtos;
    public String activityEndTime;
    public int activityId;
    public String activityStartTime;
    /**
     * 创建者
     */
    public String createBy;
    /**
     * 创造时间
     */
    public String createTime;
    /**
     * 参与类型
     */
    public String groupBuyRole;
    /**
     * 是否发起拼团
     */
    public String groupBuyType;
    /**
     * 拼团唯一标识
     */

    public String groupId;
    /**
     * 拼团时间时效
     */
    public int groupTimeLiness;

    public int limitNumber;

    public int groupMemberNumber;
    /**
     * 支付时间时效
     */

    public int payTimeLiness;

    public int id;

    public String orderId;
    /**
     * 支付状态
     */

    public String payStatus;

    public String remark;

    public String status;

    public String updateBy;

    public String updateTime;

    public List<GroupBuyGoodsBean> groupBuyGoodsDtos;
    /**
     * 红包总金额
     */

    public String groupRedEnvelopePrice;

    public GroupBuyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order follows this method, not the field declarations; the constructor
        // mirrors it line for line.
        dest.writeString(this.activityEndTime);
        dest.writeInt(this.activityId);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.groupBuyRole);
        dest.writeString(this.groupBuyType);
        dest.writeString(this.groupId);
        dest.writeInt(this.groupTimeLiness);
        dest.writeInt(this.limitNumber);
        dest.writeInt(this.groupMemberNumber);
        dest.writeInt(this.payTimeLiness);
        dest.writeInt(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.payStatus);
        dest.writeString(this.remark);
        dest.writeString(this.status);
        dest.writeString(this.updateBy);
        dest.writeString(this.updateTime);
        // A typed list writes a count, then each element without a class name; a null list is
        // written as a marker and read back as null.
        dest.writeTypedList(this.groupBuyGoodsDtos);
        dest.writeString(this.groupRedEnvelopePrice);
        dest.writeTypedList(this.groupRedBuyGoodsDtos);
    }

    /**
     * Reads in the exact order writeToParcel wrote, so an extra or missing read here would shift
     * every later field. No try block wraps these reads, so an exception from the Parcel
     * propagates as thrown.
     */
    protected GroupBuyBean(Parcel in) {
        this.activityEndTime = in.readString();
        this.activityId = in.readInt();
        this.activityStartTime = in.readString();
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.groupBuyRole = in.readString();
        this.groupBuyType = in.readString();
        this.groupId = in.readString();
        this.groupTimeLiness = in.readInt();
        this.limitNumber = in.readInt();
        this.groupMemberNumber = in.readInt();
        this.payTimeLiness = in.readInt();
        this.id = in.readInt();
        this.orderId = in.readString();
        this.payStatus = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
        this.updateBy = in.readString();
        this.updateTime = in.readString();
        // Both goods lists use GroupBuyGoodsBean.CREATOR, to match the writeTypedList calls.
        this.groupBuyGoodsDtos = in.createTypedArrayList(GroupBuyGoodsBean.CREATOR);
        this.groupRedEnvelopePrice = in.readString();
        this.groupRedBuyGoodsDtos = in.createTypedArrayList(GroupBuyGoodsBean.CREATOR);
    }

    /**
     * Platform entry point for rebuilding a GroupBuyBean from a Parcel and for creating typed
     * arrays of them.
     */
    public static final Creator<GroupBuyBean> CREATOR = new Creator<GroupBuyBean>() {
        @Override
        public GroupBuyBean createFromParcel(Parcel source) {
            return new GroupBuyBean(source);
        }

        @Override
        public GroupBuyBean[] newArray(int size) {
            return new GroupBuyBean[size];
        }
    };
}
