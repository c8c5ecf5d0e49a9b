// Stand-in for NetEase NIM's ChatRoomService (com.netease.nimlib.sdk.chatroom), reached through NIMClient.getService.
package com.netease.nimlib.sdk.chatroom;

public interface ChatRoomService {
    void exitChatRoom(String roomId);
}
