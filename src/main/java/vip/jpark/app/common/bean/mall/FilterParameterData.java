/*
 * Holds one category and the list of attribute values offered as filters for it.
 */
package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FilterParameterData {

    /**
     * attrValues : []
     * category : 0
     * categoryName : string
     */

    public int category;
    public String categoryName;
    public List<AttrValuesData> attrValues;
}
