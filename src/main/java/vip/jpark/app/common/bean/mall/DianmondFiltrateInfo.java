/*
 * Holds one filter option: a name, a value and a list of contents whose element type is not fixed.
 * Plain getters and setters only, and it is not parcelable.
 */
package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DianmondFiltrateInfo {

    /**
     * content : [1,2,3]
     * name : string
     * value : string
     */

    private List<Object> content;
    private String name;
    private String value;

    /**
     * Returns the stored list reference as it is, which may be null, with untyped elements.
     */
    public List<Object> getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setContent(List<Object> content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
