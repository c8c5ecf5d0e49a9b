// Stand-in for NetEase NIM's ChatRoomMessageExtension (com.netease.nimlib.sdk.chatroom.model): the sender's
// room nickname carried with a chat-room message.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessageExtension {
    private final String senderNick;

    public ChatRoomMessageExtension(String senderNick) {
        this.senderNick = senderNick;
    }

    public String getSenderNick() {
        return senderNick;
    }
}
