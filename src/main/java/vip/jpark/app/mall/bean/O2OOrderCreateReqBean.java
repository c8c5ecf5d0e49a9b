/*
 * Holds the values for creating a service order behind plain getter/setter pairs: amount, buyer
 * details, contact phone, pictures, remark, demand, time and address. The block comment lists
 * amount, buyerId and remark as int and serviceTime as Date, but every field here is declared as a
 * String, and picList is a List of strings. Callers must therefore turn numbers and the date into
 * text themselves. Setters store values unchanged, with no validation or defaults, and any field
 * never set stays null.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class O2OOrderCreateReqBean {
    /**
     * amount -- (int)订单金额
     * buyerHeadPortrait -- (string)买家头像
     * buyerId -- (int)买家ID
     * buyerName -- (string)买家昵称
     * phone -- (string)联系人手机号码
     * picList -- (string)订单图片,图片间用,隔开
     * remark -- (int)留言
     * serviceDemand -- (string)服务需求,维修项目/服务项目/服务类别
     * serviceTime -- (Date)服务时间
     * shippingAddress -- (string)收货地址
     */

    private String amount;
    private String buyerHeadPortrait;
    private String buyerId;
    private String buyerName;
    private String phone;
    /**
     * Declared as a List, so picture URLs are held as separate elements rather than one
     * comma-joined string.
     */
    private List<String> picList;
    private String remark;
    private String serviceDemand;
    private String serviceTime;
    private String shippingAddress;

    public String getAmount() {
        return amount;
    }

    public String getBuyerHeadPortrait() {
        return buyerHeadPortrait;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceDemand() {
        return serviceDemand;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyerHeadPortrait(String buyerHeadPortrait) {
        this.buyerHeadPortrait = buyerHeadPortrait;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getPicList.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceDemand(String serviceDemand) {
        this.serviceDemand = serviceDemand;
    }

    /**
     * No date format is checked; whatever string is passed is stored as is.
     */
    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
