package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

/**
 * 活动信息
 */
@Keep
public class DiscountDto {
    //活动id
    public int activityId;
    //活动名称
    public String activityName;
    //活动类型
    public String activityType;
    //折扣
    public String discount;
    //结束时间
    public String endTime;
    //开始时间
    public String startTime;
}
