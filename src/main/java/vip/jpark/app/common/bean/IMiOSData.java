/*
 * Holds the fields of one message payload: gem name and type, price, contact name and phone,
 * remakes, ids, image URL, message type and a design order id, all as strings behind plain getters
 * and setters. Unlike IMGemData and IMDesignOrderData it is not Serializable, so it cannot go
 * where Java serialization is required.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public final class IMiOSData {

    private String gemName;
    /**
     * gemType is a String here while IMGemData stores it as an int, so moving a value between them
     * needs a conversion, such as "2" to 2.
     */
    private String gemType;
    private String price;
    private String name;
    private String phone;
    private String remakes;
    private String ids;
    private String imgUrl;
    /**
     * msgType is text too; no check here limits it to particular values.
     */
    private String msgType;
    // 设计订单id
    private String designOrderId;

    public String getGemName() {
        return gemName;
    }

    public String getGemType() {
        return gemType;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemakes() {
        return remakes;
    }

    public String getIds() {
        return ids;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getDesignOrderId() {
        return designOrderId;
    }

    public void setGemName(String gemName) {
        this.gemName = gemName;
    }

    public void setGemType(String gemType) {
        this.gemType = gemType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemakes(String remakes) {
        this.remakes = remakes;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setDesignOrderId(String designOrderId) {
        this.designOrderId = designOrderId;
    }
}
