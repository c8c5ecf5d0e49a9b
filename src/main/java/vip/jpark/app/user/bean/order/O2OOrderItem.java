/*
 * Holds one service order as plain fields: buyer details and address, order number and head id,
 * several time values, a service code and an int type, a remark, a list of ServiceTypeItem lines
 * and an O2OWorkerBean. Accessors store and return values as given, with no parsing, copying or
 * validation.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.O2OWorkerBean;

@Keep
public final class O2OOrderItem {
    private String address;
    private String buyerName;
    private String buyerPhone;
    /**
     * Every time field in this class is a String, so nothing here checks its format or that a
     * start time comes before its end time.
     */
    private String createTime;
    private String endServiceTime;
    private String finishTime;
    private String headId;
    /**
     * Each ServiceTypeItem carries one line id with its picture list and demand text; getLineList
     * returns this same list, so changes made through it affect this order.
     */
    private List<ServiceTypeItem> lineList;
    private String orderNumber;
    private String remark;
    private String serviceCode;
    private String serviceTime;
    /**
     * An int with no range check; this class does not define which values are valid.
     */
    private int serviceType;
    private String startServiceTime;
    /**
     * Typed as O2OWorkerBean; it is null until setZhuxiaogeUser is called.
     */
    private O2OWorkerBean zhuxiaogeUser;

    public String getAddress() {
        return address;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndServiceTime() {
        return endServiceTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getHeadId() {
        return headId;
    }

    public List<ServiceTypeItem> getLineList() {
        return lineList;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRemark() {
        return remark;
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

    public String getStartServiceTime() {
        return startServiceTime;
    }

    public O2OWorkerBean getZhuxiaogeUser() {
        return zhuxiaogeUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndServiceTime(String endServiceTime) {
        this.endServiceTime = endServiceTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    /**
     * Stores the caller's list reference as is.
     */
    public void setLineList(List<ServiceTypeItem> lineList) {
        this.lineList = lineList;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    public void setZhuxiaogeUser(O2OWorkerBean zhuxiaogeUser) {
        this.zhuxiaogeUser = zhuxiaogeUser;
    }

}
