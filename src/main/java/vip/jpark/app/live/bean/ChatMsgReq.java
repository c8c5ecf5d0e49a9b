/*
 * Chat message request holder with the room, the content, a time string, and the sending user's id
 * and name.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

@Keep
public class ChatMsgReq {
    public String roomId;
    public String chatContent;
    public String chatTime;
    public String userId;
    public String userName;
}
