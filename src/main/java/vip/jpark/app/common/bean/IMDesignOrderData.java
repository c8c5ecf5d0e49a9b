/*
 * Holds a design order's price range, sender name and phone, remark, order id and nested gem data,
 * with plain getters and setters. It is Serializable, and so is its IMGemData field, so the whole
 * object graph can be written by Java serialization.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class IMDesignOrderData implements Serializable {

    private String priceRange;
    private String fromName;
    private String fromPhone;
    private String remark;
    /**
     * May be null; serialization then writes a null reference, and getGemData returns null.
     */
    private IMGemData gemData;
    private String orderId;
    public String getPriceRange() {
        return priceRange;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromPhone() {
        return fromPhone;
    }

    public String getRemark() {
        return remark;
    }
    public IMGemData getGemData() {
        return gemData;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromPhone(String fromPhone) {
        this.fromPhone = fromPhone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGemData(IMGemData gemData) {
        this.gemData = gemData;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
