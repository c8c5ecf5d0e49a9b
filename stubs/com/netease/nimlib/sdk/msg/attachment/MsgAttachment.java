// Stand-in for NetEase NIM's MsgAttachment (com.netease.nimlib.sdk.msg.attachment): the payload of a
// non-text message, sent as the JSON toJson gives.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
