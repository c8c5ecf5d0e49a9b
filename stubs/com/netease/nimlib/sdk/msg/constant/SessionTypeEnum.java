// Stand-in for NetEase NIM's SessionTypeEnum (com.netease.nimlib.sdk.msg.constant): where a message is sent.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team,
    ChatRoom
}
