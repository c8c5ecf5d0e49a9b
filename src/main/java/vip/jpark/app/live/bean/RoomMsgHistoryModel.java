package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

/**
 * One interaction message of a room as liveroom/audienceInteraction returns it.
 */
@Keep
public class RoomMsgHistoryModel {
    public String userId;
    public String userName;
    public String chatContent;
}
