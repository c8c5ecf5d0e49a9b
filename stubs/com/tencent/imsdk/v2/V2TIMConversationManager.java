// Stand-in for Tencent IM's V2TIMConversationManager (com.tencent.imsdk.v2), reached through
// V2TIMManager.getConversationManager: lists the logged-in user's one-to-one conversations from the
// in-memory IM, the most recent first, each with its last message and the number of unread messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /** nextSeq is the index of the first conversation of the page (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.getLoginUser();
        if (me == null) {
            V2TIMManager.failValue(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Walk from the newest message, so peers come out most recent first.
        Map<String, V2TIMMessage> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (int i = im.messages.size() - 1; i >= 0; i--) {
            V2TIMMessage m = im.messages.get(i);
            if (m.getGroupID() != null) {
                continue;
            }
            String peer;
            if (me.equals(m.getSender())) {
                peer = m.getReceiver();
            } else if (me.equals(m.getReceiver())) {
                peer = m.getSender();
            } else {
                continue;
            }
            if (!last.containsKey(peer)) {
                last.put(peer, m);
                unread.put(peer, 0);
            }
            if (me.equals(m.getReceiver()) && !m.read) {
                unread.put(peer, unread.get(peer) + 1);
            }
        }
        List<V2TIMConversation> page = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, V2TIMMessage> e : last.entrySet()) {
            if (index++ < nextSeq) {
                continue;
            }
            if (page.size() >= count) {
                break;
            }
            V2TIMUserFullInfo peer = im.profile(e.getKey());
            page.add(new V2TIMConversation(e.getKey(), peer == null ? null : peer.getNickName(),
                    peer == null ? null : peer.getFaceUrl(), e.getValue(), unread.get(e.getKey())));
        }
        callback.onSuccess(new V2TIMConversationResult(page));
    }
}
