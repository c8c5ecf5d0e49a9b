// Stand-in for Tencent IM's V2TIMAdvancedMsgListener (com.tencent.imsdk.v2): hears one-to-one messages that
// reach the logged-in user. This stand-in raises onRecvNewMessage only; nothing the app does revokes or edits
// a message or sends a read receipt.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }
}
