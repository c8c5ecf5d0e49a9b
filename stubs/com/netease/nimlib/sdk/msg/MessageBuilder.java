// Stand-in for NetEase NIM's MessageBuilder (com.netease.nimlib.sdk.msg): builds outgoing messages of the
// logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * In this stub every built message is custom, with null content and nickname. Its sender comes
 * from NIMClient.getAccount at build time and is null when no one is logged in.
 */
public class MessageBuilder {

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new OutgoingMessage(sessionId, sessionType, attachment, NIMClient.getAccount());
    }

    private static final class OutgoingMessage implements IMMessage {
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgAttachment attachment;
        private String fromAccount;

        OutgoingMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment, String fromAccount) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.attachment = attachment;
            this.fromAccount = fromAccount;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return MsgTypeEnum.custom;
        }

        @Override
        public String getContent() {
            return null;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getFromNick() {
            return null;
        }
    }
}
