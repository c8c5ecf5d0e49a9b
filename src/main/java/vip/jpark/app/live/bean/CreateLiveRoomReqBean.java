/*
 * Request holder for creating a live room. Products go as a list of ids and the category as
 * separate id and name strings; roomType defaults to "0".
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class CreateLiveRoomReqBean {
    public String accid;
    public String bannerUrl;
    public String categoryId;
    public String categoryName;
    public String liveIntroduction;
    public String liveTime;
    public String liveTimeOption;
    public List<String> productIds;
    public String roomName;
    public String userid;
    public String username;
    public String roomType = "0";

}
