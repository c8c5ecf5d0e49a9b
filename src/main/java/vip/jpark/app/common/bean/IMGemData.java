/*
 * Holds one gem's id, price, numeric type, name and file key behind getters and setters, and is
 * Serializable so it can be nested in IMDesignOrderData.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class IMGemData implements Serializable {

    private String gemId;
    /**
     * Price is kept as text, so nothing here parses or checks its format.
     */
    private String price;
    /**
     * An int, so an unset type reads as 0.
     */
    private int gemType;
    private String name;
    private String fileKey;
    public String getGemId() {
        return gemId;
    }
    public String getPrice() {
        return price;
    }
    public int getGemType() {
        return gemType;
    }
    public String getName() {
        return name;
    }
    public String getFileKey() {
        return fileKey;
    }

    public void setGemId(String gemId) {
        this.gemId = gemId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGemType(int gemType) {
        this.gemType = gemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
