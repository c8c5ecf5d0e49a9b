// Stand-in for NetEase NIM's ChatRoomMessageBuilder (com.netease.nimlib.sdk.chatroom): builds outgoing
// chat-room messages of the logged-in account.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new RoomTextMessage(roomId, text, NIMClient.getAccount());
    }

    private static final class RoomTextMessage implements ChatRoomMessage {
        private final String roomId;
        private final String text;
        private String fromAccount;

        RoomTextMessage(String roomId, String text, String fromAccount) {
            this.roomId = roomId;
            this.text = text;
            this.fromAccount = fromAccount;
        }

        @Override
        public ChatRoomMessageExtension getChatRoomMessageExtension() {
            return null;
        }

        @Override
        public String getSessionId() {
            return roomId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return SessionTypeEnum.ChatRoom;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return MsgTypeEnum.text;
        }

        @Override
        public String getContent() {
            return text;
        }

        @Override
        public MsgAttachment getAttachment() {
            return null;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public void setFromAccount(String account) {
            this.fromAccount = account;
        }

        @Override
        public String getFromNick() {
            return null;
        }
    }
}
