// Stand-in for Tencent IM's V2TIMManager (com.tencent.imsdk.v2). The real SDK reaches Tencent's IM servers
// through native code; this one is an in-memory IM inside the process: user profiles, group members and
// every message live here, and one user at a time is logged in. Replies to requests come at once through
// their callbacks; listener events are posted to the main thread. One-to-one messages sent to someone are
// handed to that user's listeners when that user logs in (as an offline message would be). A group text
// message goes only to the other members, so no listener of the sending user hears it.
// Error codes: 6013 SDK not initialized, 6014 not logged in, 6017 bad argument, 6206 UserSig missing,
// 10007 not a member of the group. initSDK from a new Application (a new process) ends the last one's login
// and drops its listeners; messages and profiles stay, as on the server.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_EXPIRED = 6206;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    /** All messages, oldest first. */
    final List<V2TIMMessage> messages = new ArrayList<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private int sdkAppID;
    private String loginUser;
    private int nextMsgId;
    private Handler mainHandler;
    private Context appContext;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (context.getApplicationContext() != appContext) { // a new process: the last one's session and listeners are gone
            appContext = context.getApplicationContext();
            logout(null);
            sdkListeners.clear();
            simpleMsgListeners.clear();
            groupListeners.clear();
            MESSAGE_MANAGER.listeners.clear();
            mainHandler = null;
        }
        this.sdkAppID = sdkAppID;
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null) {
            sdkListeners.add(listener);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    /**
     * Logs userID in (replacing any user logged in before) when the SDK is initialized and a UserSig is
     * given, then hands the user the one-to-one messages that arrived while away.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppID == 0) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(userID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        if (TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_USER_SIG_EXPIRED, "userSig is empty");
            return;
        }
        if (!userID.equals(loginUser)) {
            leaveAllGroups();
        }
        loginUser = userID;
        if (!profiles.containsKey(userID)) {
            profiles.put(userID, new V2TIMUserFullInfo());
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (V2TIMMessage message : messages) {
            if (!message.delivered && userID.equals(message.getReceiver()) && !userID.equals(message.getSender())) {
                message.delivered = true;
                MESSAGE_MANAGER.deliver(message);
            }
        }
    }

    /** Ends the session; the user stops being a member of the groups joined in it. */
    public void logout(V2TIMCallback callback) {
        leaveAllGroups();
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo self = profiles.get(loginUser);
        if (info.getNickName() != null) {
            self.setNickname(info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            self.setFaceUrl(info.getFaceUrl());
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    /** Adds the logged-in user to the group (made on first join); group listeners hear the entry. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        Set<String> members = groupMembers.get(groupID);
        if (members == null) {
            members = new LinkedHashSet<>();
            groupMembers.put(groupID, members);
        }
        boolean added = members.add(loginUser);
        if (callback != null) {
            callback.onSuccess();
        }
        if (added) {
            final List<V2TIMGroupMemberInfo> entered = Collections.singletonList(memberInfo(loginUser));
            for (final V2TIMGroupListener listener : groupListeners) {
                post(() -> listener.onMemberEnter(groupID, entered));
            }
        }
    }

    /** Removes the logged-in user from the group; group listeners hear the exit. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        Set<String> members = groupMembers.get(groupID);
        if (members == null || !members.remove(loginUser)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        final V2TIMGroupMemberInfo left = memberInfo(loginUser);
        for (final V2TIMGroupListener listener : groupListeners) {
            post(() -> listener.onMemberLeave(groupID, left));
        }
    }

    /** Sends text to a group the logged-in user is in; returns the message id, or null when refused. */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            failValue(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(groupID)) {
            failValue(callback, ERR_INVALID_PARAMETERS, "text or groupID is empty");
            return null;
        }
        Set<String> members = groupMembers.get(groupID);
        if (members == null || !members.contains(loginUser)) {
            failValue(callback, ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
            return null;
        }
        V2TIMMessage message = newMessage(null, groupID, text, null);
        if (callback != null) {
            callback.onSuccess(message);
        }
        return message.getMsgID();
    }

    /** Sends text to one user; that user hears it on logging in. Returns the message id, or null when refused. */
    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            failValue(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(userID)) {
            failValue(callback, ERR_INVALID_PARAMETERS, "text or userID is empty");
            return null;
        }
        V2TIMMessage message = newMessage(userID, null, text, null);
        if (callback != null) {
            callback.onSuccess(message);
        }
        return message.getMsgID();
    }

    /** Sends custom data to one user, as sendC2CTextMessage sends text. */
    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            failValue(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (customData == null || TextUtils.isEmpty(userID)) {
            failValue(callback, ERR_INVALID_PARAMETERS, "customData or userID is empty");
            return null;
        }
        V2TIMMessage message = newMessage(userID, null, null, customData);
        if (callback != null) {
            callback.onSuccess(message);
        }
        return message.getMsgID();
    }

    private V2TIMMessage newMessage(String receiver, String groupID, String text, byte[] customData) {
        V2TIMUserFullInfo self = profiles.get(loginUser);
        V2TIMMessage message = new V2TIMMessage("msg-" + (++nextMsgId), loginUser, receiver, groupID,
                self.getNickName(), self.getFaceUrl(), text, customData);
        messages.add(message);
        return message;
    }

    V2TIMUserFullInfo profile(String userID) {
        return profiles.get(userID);
    }

    private V2TIMGroupMemberInfo memberInfo(String userID) {
        V2TIMUserFullInfo profile = profiles.get(userID);
        return new V2TIMGroupMemberInfo(userID, profile == null ? null : profile.getNickName());
    }

    private void leaveAllGroups() {
        if (loginUser != null) {
            for (Set<String> members : groupMembers.values()) {
                members.remove(loginUser);
            }
        }
    }

    void post(Runnable event) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(event);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }

    static <T> void failValue(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }
}
