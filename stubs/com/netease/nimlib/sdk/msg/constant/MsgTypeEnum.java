// Stand-in for NetEase NIM's MsgTypeEnum (com.netease.nimlib.sdk.msg.constant): the kinds of message the app handles.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    notification,
    custom
}
