/*
 * Groups one specification attribute with its raw value strings and the AttrItemsWrapper entries
 * that track selection for each value.
 */
package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AttrValuesData {
    public String key;                     //规格属性名称
    public List<String> items;             //   颜色:红色、蓝色、黄色...
    public boolean isSelect;
    public String name;
    /**
     * Starts as an empty list, so callers can add to it without a null check.
     */
    public List<AttrItemsWrapper> subItems = new ArrayList<>();
}
