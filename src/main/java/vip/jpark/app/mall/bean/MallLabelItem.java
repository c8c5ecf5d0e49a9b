/*
 * Plain record for one mall category label: its id, sort order, name and icon.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

@Keep
public final class MallLabelItem {

    public String labelId;// 分类id

    public int sequence;// 排序

    public String labelName;// 分类名称

    public String picUrl;// 分类图标

}
