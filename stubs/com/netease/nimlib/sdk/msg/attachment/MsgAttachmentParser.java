// Stand-in for NetEase NIM's MsgAttachmentParser (com.netease.nimlib.sdk.msg.attachment): turns the JSON of a
// received custom message back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
