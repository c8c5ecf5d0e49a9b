/*
 * Models one order with its amounts, points, status, delivery details, line items and
 * customization data, through getters, setters and some public fields. OrderModel and its nested
 * Delivery are Parcelable, each pairing a write method with a Parcel constructor that must handle
 * fields in the same order; GoodsInfoListBean is a plain holder. OrderModel's parcel carries
 * fifteen of its fields. After a round trip, delivery, goodsInfoList, the customization fields,
 * onePriceAmount and the coupon, discount and red packet amounts come back null. isCustom derives
 * the custom-order check from type.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.custom.CustomizeDto;

@Keep
public class OrderModel implements Parcelable {
    /**
     * Money and point values such as amount, givePoint and payPoint are held as strings and are
     * not parsed anywhere in this class.
     */
    private String amount;
    private int count;
    private String createTime;
    /**
     * OrderModel does not write this to its parcel, even though Delivery is Parcelable, so a
     * rebuilt order has null here.
     */
    private Delivery delivery;
    private String expressId;
    private String givePoint;
    /**
     * GoodsInfoListBean does not implement Parcelable, and this list is left out of the parcel, so
     * it is null after unparceling.
     */
    private List<GoodsInfoListBean> goodsInfoList;
    private String orderId;
    private String orderNo;
    private String payPoint;
    private String remark;//后台订单备注
    private String shipping;
    private String status;
    /**
     * These customization fields, customizeDto and the amount fields below are public and are not
     * parceled.
     */
    public String customizedId;//定制下单的id
    public String customizedInfo;//定制详情
    public String customizedImg;//定制图片
    public int activityId;
    public int activityType;
    public CustomizeDto customizeDto;
    /**
     * Order type code; 3 makes isCustom true. It is parceled between status and remark.
     */
    public int type;
    public String onePriceAmount;
    public String couponAmount;// 优惠券
    public String discountAmount; // 限时折扣
    public String redPacketAmount; // 红包
    /**
     * Parceled as an int right after remark.
     */
    private int isGroupBuy;//是否为拼团订单：0普通订单，1拼团订单

    /**
     * Returns the same static CREATOR object as the field.
     */
    public static Creator<OrderModel> getCREATOR() {
        return CREATOR;
    }

    public String getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getGivePoint() {
        return givePoint;
    }

    public List<GoodsInfoListBean> getGoodsInfoList() {
        return goodsInfoList;
    }

    public int getIsGroupBuy() {
        return isGroupBuy;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public String getRemark() {
        return remark;
    }

    public String getShipping() {
        return shipping;
    }

    public String getStatus() {
        return status;
    }

    /**
     * True only for type 3; any other value, including the default 0, counts as not custom.
     */
    public boolean isCustom(){
        return type == 3;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setGivePoint(String givePoint) {
        this.givePoint = givePoint;
    }

    public void setGoodsInfoList(List<GoodsInfoListBean> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public void setIsGroupBuy(int isGroupBuy) {
        this.isGroupBuy = isGroupBuy;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One line item of an order, with plain getters and setters and no logic; it does not
     * implement Parcelable.
     */
    @Keep
    public static class GoodsInfoListBean {

        /**
         * actId : 0
         * actJoinId : 0
         * actName : string
         * costPrice : 0
         * givePoint : 0
         * goodId : string
         * lineId : string
         * luckyNo : 0
         * masterPicUrl : string
         * num : 0
         * orderNo : string
         * payPoint : 0
         * periodsNo : 0
         * pid : string
         * prop : string
         * setId : string
         * skuId : 0
         */

        private String actId;
        /**
         * Primitive long, so an unset id reads as 0 rather than null.
         */
        private long actJoinId;
        private String actName;
        private String areaType;//（0：正常专区，1：特卖中心）
        private String costPrice;
        private String givePoint;
        private String goodId;
        private String lineId;
        private String luckyNo;
        private String masterPicUrl;
        /**
         * Primitive int, so an unset quantity reads as 0.
         */
        private int num;
        private String orderNo;
        private String payPoint;
        private String periodsNo;
        private String pid;
        private String prop;
        private String setId; //个性升级这里是为0
        /**
         * Boxed Long, so getSkuId can return null, and unboxing it without a check throws
         * NullPointerException.
         */
        private Long skuId;

        public String getActId() {
            return actId;
        }

        public long getActJoinId() {
            return actJoinId;
        }

        public String getActName() {
            return actName;
        }

        public String getAreaType() {
            return areaType;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public String getGivePoint() {
            return givePoint;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getLineId() {
            return lineId;
        }

        public String getLuckyNo() {
            return luckyNo;
        }

        public String getMasterPicUrl() {
            return masterPicUrl;
        }

        public int getNum() {
            return num;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayPoint() {
            return payPoint;
        }

        public String getPeriodsNo() {
            return periodsNo;
        }

        public String getPid() {
            return pid;
        }

        public String getProp() {
            return prop;
        }

        public String getSetId() {
            return setId;
        }


        public Long getSkuId() {
            return skuId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setActJoinId(long actJoinId) {
            this.actJoinId = actJoinId;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public void setGivePoint(String givePoint) {
            this.givePoint = givePoint;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public void setLuckyNo(String luckyNo) {
            this.luckyNo = luckyNo;
        }

        public void setMasterPicUrl(String masterPicUrl) {
            this.masterPicUrl = masterPicUrl;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayPoint(String payPoint) {
            this.payPoint = payPoint;
        }

        public void setPeriodsNo(String periodsNo) {
            this.periodsNo = periodsNo;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public void setSetId(String setId) {
            this.setId = setId;
        }

        public void setSkuId(Long skuId) {
            this.skuId = skuId;
        }
    }


    /**
     * Service and shipping details. It is Parcelable on its own, with its own write and read pair
     * that must keep the same field order.
     */
    @Keep
    public static class Delivery implements Parcelable {

        private String orderNumber; //运单号
        private String serviceCode; //接单码
        private String serviceTime; //服务时间
        private int serviceType; //服务方式，0=到店，1=上门
        /**
         * Written with writeParcelable and read with readParcelable, so O2OWorkerBean must be
         * Parcelable; a null value comes back as null.
         */
        private O2OWorkerBean zhuxiaogeUser;


        public String getOrderNumber() {
            return orderNumber;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public int getServiceType() {
            return serviceType;
        }

        public O2OWorkerBean getZhuxiaogeUser() {
            return zhuxiaogeUser;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setZhuxiaogeUser(O2OWorkerBean zhuxiaogeUser) {
            this.zhuxiaogeUser = zhuxiaogeUser;
        }

        /**
         * Writes orderNumber, serviceCode, serviceTime, serviceType and then zhuxiaogeUser; the
         * Parcel constructor reads them in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderNumber);
            dest.writeString(this.serviceCode);
            dest.writeString(this.serviceTime);
            dest.writeInt(this.serviceType);
            dest.writeParcelable(this.zhuxiaogeUser, flags);
        }

        /**
         * Empty constructor for building a Delivery through its setters.
         */
        public Delivery() {
        }

        protected Delivery(Parcel in) {
            this.orderNumber = in.readString();
            this.serviceCode = in.readString();
            this.serviceTime = in.readString();
            this.serviceType = in.readInt();
            // Reads with O2OWorkerBean's class loader so the nested object's class can be found
            // when it is rebuilt.
            this.zhuxiaogeUser = in.readParcelable(O2OWorkerBean.class.getClassLoader());
        }

        /**
         * Android rebuilds a Delivery, or an array of them, through this creator.
         */
        public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
            @Override
            public Delivery createFromParcel(Parcel source) {
                return new Delivery(source);
            }

            @Override
            public Delivery[] newArray(int size) {
                return new Delivery[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }
    }

    /**
     * Writes fifteen fields in this order. The Parcel constructor must read the same types in the
     * same order, since a parcel carries no field names. Any field not written here is lost when
     * the order is parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeInt(this.count);
        dest.writeString(this.createTime);
        dest.writeString(this.expressId);
        dest.writeString(this.givePoint);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.payPoint);
        dest.writeString(this.shipping);
        dest.writeString(this.status);
        // type is written before remark, out of declaration order, and the reader follows this
        // same order.
        dest.writeInt(this.type);
        dest.writeString(this.remark);
        dest.writeInt(this.isGroupBuy);
        // activityType goes before activityId, and the reader keeps that order.
        dest.writeInt(this.activityType);
        dest.writeInt(this.activityId);
    }


    /**
     * Leaves every field null or 0 for the setters to fill.
     */
    public OrderModel() {
    }

    /**
     * Mirrors writeToParcel step by step; fields it does not read stay null or 0.
     */
    protected OrderModel(Parcel in) {
        this.amount = in.readString();
        this.count = in.readInt();
        this.createTime = in.readString();
        this.expressId = in.readString();
        this.givePoint = in.readString();
        this.orderId = in.readString();
        this.orderNo = in.readString();
        this.payPoint = in.readString();
        this.shipping = in.readString();
        this.status = in.readString();
        this.type = in.readInt();
        this.remark = in.readString();
        this.isGroupBuy = in.readInt();
        this.activityType = in.readInt();
        this.activityId = in.readInt();
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android, and returned by getCREATOR, to rebuild orders from a parcel.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };
}
