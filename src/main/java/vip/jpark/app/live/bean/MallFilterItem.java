/*
 * Filter name with its option list; selectIndex starts at -1, meaning no index is set.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class MallFilterItem {
    public String name;
    public List<String> nameList;
    public int selectIndex = -1;
}
