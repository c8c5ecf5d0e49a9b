/*
 * Middle row of the expandable order list: it extends AbstractExpandableItem with OrderBottomInfo
 * children and sits under OrderTopInfo. It carries one goods line's data: activity and area
 * fields, prices and points, a count, a spec string, customization data and the OrderModel. It
 * reports item type 1 at level 1, so the adapter can choose its layout and treat it as the second
 * tier when expanding.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.custom.CustomizeDto;

@Keep
public class OrderMiddleInfo extends AbstractExpandableItem<OrderBottomInfo> implements MultiItemEntity {
    private String actId;
    private String actName;
    private String areaType;
    private String costPrice;
    private String givePoint;
    private String luckyNo;
    private String masterPicUrl;
    private String orderId;
    private String orderNum;
    /**
     * Quantity is an int, while prices and points stay Strings.
     */
    private int num;
    private String payPoint;
    private String periodsNo;
    private String setId;


    private String prop;

    /**
     * 定制信息
     */
    public String customizedId;
    /**
     * customizedId, customizedImg and customizedInfo are public and also have accessors, so they
     * can be set either way with the same effect; customizeDto has no accessors and is reached
     * only as a public field.
     */
    public String customizedImg;
    public String customizedInfo;
    /**
     * 定制信息
     */
    public CustomizeDto customizeDto;

    /**
     * General string slot with only a getter and setter; nothing in this class reads it.
     */
    private String string;
    /**
     * Holds the OrderModel next to the individual fields; setting either one does not update the
     * other.
     */
    private OrderModel orderModel;

    /**
     * Public and separate from getItemType; changing it does not change the reported row type.
     */
    public int type;

    public String getActId() {
        return actId;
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

    public String getCustomizedId() {
        return customizedId;
    }

    public String getCustomizedImg() {
        return customizedImg;
    }

    public String getCustomizedInfo() {
        return customizedInfo;
    }

    public String getGivePoint() {
        return givePoint;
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

    public String getOrderId() {
        return orderId;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public String getPeriodsNo() {
        return periodsNo;
    }

    public String getProp() {
        return prop;
    }

    public String getSetId() {
        return setId;
    }

    public String getString() {
        return string;
    }

    public void setActId(String actId) {
        this.actId = actId;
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

    public void setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
    }

    public void setCustomizedImg(String customizedImg) {
        this.customizedImg = customizedImg;
    }

    public void setCustomizedInfo(String customizedInfo) {
        this.customizedInfo = customizedInfo;
    }

    public void setGivePoint(String givePoint) {
        this.givePoint = givePoint;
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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public void setPeriodsNo(String periodsNo) {
        this.periodsNo = periodsNo;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public void setString(String string) {
        this.string = string;
    }

    /**
     * Constant 1 sits between OrderTopInfo's 0 and OrderBottomInfo's 2; a multi-type adapter maps
     * each value to a layout, so the three values must stay distinct.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 1 marks this row as a child of the level-0 OrderTopInfo; the expandable adapter uses
     * levels when collapsing nested rows.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
