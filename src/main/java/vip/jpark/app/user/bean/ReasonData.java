/*
 * One reason option with id, text, type and times, plus an isSelected flag for the UI.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class ReasonData {
    public String createTime;//创建时间
    public int    id;//编号
    public String name;//原因内容
    public String type;//类型
    public String updateTime;//更新时间
    public boolean isSelected;
}
