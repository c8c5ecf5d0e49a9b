/*
 * Paged message list response with unread counts per category; the getters turn a count into badge
 * text and cap it at "99+".
 */
package vip.jpark.app.message.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MessageDataListResp {

    /**
     * 未读系统消息数量
     */
    public int notifyCount;
    /**
     * 未读物流消息数量
     */
    public int logisticsCount;
    /**
     * 未读聊天消息数量
     */
    public int chatCount;

    public List<MessageData> msgs;

    /**
     * Counts below 100 print as they are, so 42 gives "42"; 100 or more gives "99+".
     */
    public String getLogisticsMessage() {
        if (logisticsCount < 100) {
            return String.valueOf(logisticsCount);
        }
        return "99+";
    }

    public String getNotifyMessage() {
        if (notifyCount < 100) {
            return String.valueOf(notifyCount);
        }
        return "99+";
    }
}
