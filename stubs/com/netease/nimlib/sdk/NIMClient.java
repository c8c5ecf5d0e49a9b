// Stand-in for NetEase NIM's NIMClient (com.netease.nimlib.sdk). The real SDK talks to NetEase's IM servers
// through native code; this one keeps the session in memory: the account given at init is the logged-in one
// (until AuthService.logout), services are plain in-process objects, and requests are answered from that
// state. Error codes used: 1000 = not logged in, 414 = bad argument.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    static final int CODE_NOT_LOGGED_IN = 1000;
    static final int CODE_BAD_ARGUMENT = 414;

    private static Context appContext;
    private static String account;
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new Auth());
        SERVICES.put(MsgService.class, new Msg());
        Room room = new Room();
        SERVICES.put(ChatRoomService.class, room);
        SERVICES.put(ChatRoomServiceObserver.class, room);
    }

    /** Keeps the options; a complete LoginInfo logs its account in, as the SDK's automatic login would. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (context.getApplicationContext() != appContext) {
            account = null; // a new process (Application) starts without the last one's session
        }
        appContext = context.getApplicationContext();
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            account = info.getAccount();
        }
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no NIM service " + clazz.getName());
        }
        return clazz.cast(service);
    }

    public static void updateStrings(NimStrings strings) {
    }

    /** The logged-in account, or null. */
    public static String getAccount() {
        return account;
    }

    /** A request whose outcome is known when it is made; the callback hears it as soon as it is set. */
    static final class Result<T> implements InvocationFuture<T> {
        private final int code;
        private final T value;

        private Result(int code, T value) {
            this.code = code;
            this.value = value;
        }

        static <T> Result<T> success(T value) {
            return new Result<>(200, value);
        }

        static <T> Result<T> failure(int code) {
            return new Result<>(code, null);
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            if (code == 200) {
                callback.onSuccess(value);
            } else {
                callback.onFailed(code);
            }
        }
    }

    private static final class Auth implements AuthService {
        @Override
        public void logout() {
            account = null;
        }
    }

    private static final class Msg implements MsgService {
        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        }

        @Override
        public void registerIMMessageFilter(IMMessageFilter filter) {
        }

        /** Succeeds for a logged-in account when the message and its attachment can be put on the wire. */
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            if (account == null) {
                return Result.failure(CODE_NOT_LOGGED_IN);
            }
            if (message == null || TextUtils.isEmpty(message.getSessionId())) {
                return Result.failure(CODE_BAD_ARGUMENT);
            }
            if (message.getAttachment() != null && message.getAttachment().toJson(true) == null) {
                return Result.failure(CODE_BAD_ARGUMENT);
            }
            return Result.success(null);
        }
    }

    /** Chat rooms: the app only leaves rooms and drops its observer; no room is joined here, so both do nothing. */
    private static final class Room implements ChatRoomService, ChatRoomServiceObserver {
        @Override
        public void exitChatRoom(String roomId) {
        }

        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        }
    }
}
