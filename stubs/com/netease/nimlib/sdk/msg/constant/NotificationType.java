// Stand-in for NetEase NIM's NotificationType (com.netease.nimlib.sdk.msg.constant): chat-room member notices.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit
}
