/*
 * Abstract base for custom message attachments. It keeps a type string and a description, and each
 * subclass fills its own content from a raw string through parseData.
 */
package vip.jpark.im.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

/**
 * 说明：这是自定义消息附件基类。自定义消息附件需要继承此基类并实现相应接口
 */
public abstract class CustomMsgAttachment implements MsgAttachment, Serializable {
    protected String customMsgType;
    protected String description;

    public CustomMsgAttachment(String customMsgType, String description) {
        this.customMsgType = customMsgType;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 解析附件内容。
     *
     * @param data
     */
    public abstract void parseData(String data);


}
