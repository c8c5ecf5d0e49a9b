/*
 * Mute record request holder. status takes the MUTE ("1") or UN_MUTE ("0") constants, and
 * muteDuration is a boxed Integer that may be null.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

@Keep
public class LiveRoomMuteReq {

    public String chatRoomId;
    public String createBy;
    public String createTime;
    public int id;
    public String muteAccId;
    public Integer muteDuration;
    public String muteName;
    public String operatorAccId;
    public String roomId;
    public String status;
    public String updateBy;
    public String updateTime;

    public static final String MUTE = "1";
    public static final String UN_MUTE = "0";
}
