package vip.jpark.app.baseui.widget.sku.bean;

/**
 * One attribute of a SKU, such as key "颜色" with value "红".
 */
public class SkuAttribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
