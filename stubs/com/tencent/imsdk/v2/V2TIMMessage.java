// Stand-in for Tencent IM's V2TIMMessage (com.tencent.imsdk.v2): one message held by the in-memory IM of
// V2TIMManager, text or custom data. It carries the sender's nickname and avatar as they were when it was sent.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    private final String msgID;
    private final String sender;
    private final String receiver;
    private final String groupID;
    private final String nickName;
    private final String faceUrl;
    private final long timestamp;
    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    /** Set once the receiver has opened the conversation. */
    boolean read;
    /** Set once the receiver's listeners have been told of it. */
    boolean delivered;

    V2TIMMessage(String msgID, String sender, String receiver, String groupID, String nickName, String faceUrl, String text, byte[] customData) {
        this.msgID = msgID;
        this.sender = sender;
        this.receiver = receiver;
        this.groupID = groupID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.timestamp = System.currentTimeMillis() / 1000L;
        this.elemType = customData == null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
        this.textElem = customData == null ? new V2TIMTextElem(text) : null;
        this.customElem = customData == null ? null : new V2TIMCustomElem(customData);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    String getReceiver() {
        return receiver;
    }

    String getGroupID() {
        return groupID;
    }

    /** For a one-to-one message, the other party as seen by the logged-in user; null for a group message. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return sender.equals(V2TIMManager.getInstance().getLoginUser()) ? receiver : sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** The custom payload; null for a text message. */
    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** Messages here are text or custom messages, so there is no emoji payload. */
    public V2TIMFaceElem getFaceElem() {
        return null;
    }
}
