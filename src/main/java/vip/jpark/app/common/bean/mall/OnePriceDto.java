/*
 * Plain holder for an activity's price, name, times and nullable id; it is not Parcelable.
 */
package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

@Keep
public class OnePriceDto {

    public String activityPrice;
    public String activityName;
    public String endTime;

    public String startTime;

    public Long activityId;

}
