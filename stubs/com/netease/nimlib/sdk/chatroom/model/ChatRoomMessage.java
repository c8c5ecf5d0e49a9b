// Stand-in for NetEase NIM's ChatRoomMessage (com.netease.nimlib.sdk.chatroom.model): a message of a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
    /** Room-specific sender data; null when the sender gave none. */
    ChatRoomMessageExtension getChatRoomMessageExtension();
}
