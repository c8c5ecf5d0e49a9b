/*
 * A filter group with a name, its option names and the chosen option position.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 分类筛选
 */
@Keep
public final class MallFilterItem {

    public String name;
    public List<String> nameList;
    /**
     * Starts at -1, outside every index of nameList, so a new item begins with no option chosen.
     */
    public int selectIndex = -1;

}
