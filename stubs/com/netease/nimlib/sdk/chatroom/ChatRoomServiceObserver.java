// Stand-in for NetEase NIM's ChatRoomServiceObserver (com.netease.nimlib.sdk.chatroom), reached through
// NIMClient.getService: (un)registers the observer of messages arriving in chat rooms.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface ChatRoomServiceObserver {
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);
}
