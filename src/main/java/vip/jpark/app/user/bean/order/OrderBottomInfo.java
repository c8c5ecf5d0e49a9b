/*
 * Models the lowest row of a three-level order list built on BaseRecyclerViewAdapterHelper.
 * OrderTopInfo holds OrderMiddleInfo children, OrderMiddleInfo holds OrderBottomInfo children, and
 * this class is a leaf. It carries per-order figures such as amount, count, cost price and points,
 * plus a delivery and the whole OrderModel. It reports item type 2 so a multi-type adapter can
 * pick its layout.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import vip.jpark.app.common.bean.OrderModel;

@Keep
public class OrderBottomInfo implements MultiItemEntity {
    /**
     * Nested OrderModel.Delivery type from the common bean package; it is null until setDelivery
     * is called.
     */
    private OrderModel.Delivery delivery;
    private String orderId;
    private String orderNo;
    private String orderNum;
    private String actName;
    private String amount;
    /**
     * Count is an int while amount and prices are Strings, so arithmetic on money values needs
     * parsing by the caller.
     */
    private int count;
    private String costPrice;
    private String createTime;
    private String expressId;
    private String givePoint;
    private String masterPicUrl;
    private String payPoint;
    private String status;
    private String shipping;

    /**
     * General string slot with only a getter and setter; nothing in this class reads it.
     */
    private String string;
    /**
     * Holds the whole OrderModel alongside the individual fields; setting one does not update the
     * others.
     */
    private OrderModel orderModel;
    private int activityType;

    /**
     * Public and separate from getItemType, which ignores it; changing this field does not change
     * the reported row type.
     */
    public int type;

    public String getActName() {
        return actName;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getAmount() {
        return amount;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrderModel.Delivery getDelivery() {
        return delivery;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getGivePoint() {
        return givePoint;
    }

    public String getMasterPicUrl() {
        return masterPicUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public String getShipping() {
        return shipping;
    }

    public String getStatus() {
        return status;
    }

    public String getString() {
        return string;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelivery(OrderModel.Delivery delivery) {
        this.delivery = delivery;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setGivePoint(String givePoint) {
        this.givePoint = givePoint;
    }

    public void setMasterPicUrl(String masterPicUrl) {
        this.masterPicUrl = masterPicUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setString(String string) {
        this.string = string;
    }

    /**
     * Always 2, the bottom row type, next to 0 for OrderTopInfo and 1 for OrderMiddleInfo. This
     * class does not extend AbstractExpandableItem, so it has no level or children.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
