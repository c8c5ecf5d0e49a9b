package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * Flash-sale section of the home page: the sale id, the server's current time and the start and
 * end times ("yyyy-MM-dd HH:mm:ss"), and isEnd: "0" not started, "1" running, "2" over.
 */
@Keep
public class SnatchTimeDto {
    public String id;
    public String currentTime;
    public String startTime;
    public String endTime;
    public String isEnd;
}
