// Stand-in for NetEase NIM's ChatRoomNotificationAttachment (com.netease.nimlib.sdk.chatroom.model): the
// attachment of a room notice, such as a member coming in or leaving.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomNotificationAttachment implements MsgAttachment {
    private final NotificationType type;
    private final String operatorNick;

    public ChatRoomNotificationAttachment(NotificationType type, String operatorNick) {
        this.type = type;
        this.operatorNick = operatorNick;
    }

    public NotificationType getType() {
        return type;
    }

    public String getOperatorNick() {
        return operatorNick;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type.name()).put("operatorNick", operatorNick).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson(false);
    }
}
