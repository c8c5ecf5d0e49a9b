// Stand-in for Tencent IM's V2TIMMessageManager (com.tencent.imsdk.v2), reached through
// V2TIMManager.getMessageManager: one-to-one message listeners, history and read state of the logged-in
// user, read from the in-memory IM of V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Messages between the logged-in user and userID, newest first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.getLoginUser();
        if (me == null) {
            V2TIMManager.failValue(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        int from = lastMsg == null ? im.messages.size() - 1 : im.messages.indexOf(lastMsg) - 1;
        for (int i = from; i >= 0 && result.size() < count; i--) {
            V2TIMMessage m = im.messages.get(i);
            if (m.getGroupID() == null && isBetween(m, me, userID)) {
                result.add(m);
            }
        }
        callback.onSuccess(result);
    }

    /** Marks what userID sent to the logged-in user as read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (V2TIMMessage m : im.messages) {
            if (m.getGroupID() == null && me.equals(m.getReceiver()) && m.getSender().equals(userID)) {
                m.read = true;
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void deliver(final V2TIMMessage message) {
        for (final V2TIMAdvancedMsgListener listener : listeners) {
            V2TIMManager.getInstance().post(() -> listener.onRecvNewMessage(message));
        }
    }

    private static boolean isBetween(V2TIMMessage m, String a, String b) {
        return (m.getSender().equals(a) && b.equals(m.getReceiver())) || (m.getSender().equals(b) && a.equals(m.getReceiver()));
    }
}
