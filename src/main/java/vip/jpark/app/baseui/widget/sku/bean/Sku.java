/*
 * A plain holder for one SKU, filled through its setters. SkuSelectScrollView reads only its stock
 * and its attribute list, and hands the whole object to the listener once every row has a pick.
 */
package vip.jpark.app.baseui.widget.sku.bean;

import java.util.List;

/**
 * One SKU as the SKU selector shows it: id, stock, prices, picture and its attributes.
 */
public class Sku {
    private String id;
    /**
     * A null value is out of stock for SkuSelectScrollView, the same as zero or less.
     */
    private Long stockQuantity;
    private String sellingPrice;
    private String originPrice;
    private String mainImage;
    /**
     * This list may be null. The selector then collects no values from this SKU, and the SKU
     * matches no non-empty set of picks.
     */
    private List<SkuAttribute> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Long stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
}
