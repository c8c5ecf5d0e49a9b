/*
 * Handles JPush callbacks. Every callback logs what it receives, and tag, check-tag and
 * mobile-number results go to JPushOperatorHelper. On connecting, the push alias is set to the
 * logged-in user's id or deleted. A custom message is announced with PushArriveEvent; a group_draw
 * for a logged-in user clears shown notifications after one second and opens the red-pack screen
 * after five. An opened notification is parsed into MessageData, routed through PushRouter or
 * straight to the main screen, and then posted as a MessageEvent; both message paths read a JSON
 * payload whose type field holds a second JSON string.
 */
package vip.jpark.app.message.jpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.core.event.FullRedPackEvent;
import vip.jpark.app.core.event.PushArriveEvent;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.message.bean.MessageData;
import vip.jpark.app.message.e.MessageEvent;

/**
 * 继承 JPushMessageReceiver，处理极光推送的回调
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Log tag shared by every Log call in this receiver.
     */
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onAliasOperatorResult] " + jPushMessage);
        LogUtils.info("操作别名返回的code:" + jPushMessage.getErrorCode());
        super.onAliasOperatorResult(context, jPushMessage);
        if (jPushMessage.getErrorCode() != 6027) {
            jPushMessage.getErrorCode();
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
        JPushOperatorHelper.getInstance().handleCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
        // Alias sync runs only when the connection comes up; a disconnect changes nothing. A
        // logged-out user's alias is deleted and a logged-in user's alias is set to the user id,
        // so alias-targeted pushes follow the current login. The 1 is the sequence number JPush
        // echoes back in onAliasOperatorResult.
        if (b) {
            if (!UserCache.getInstance().isLoggedIn()) {
                JPushInterface.deleteAlias(AppUtils.getContext(), 1);
            } else {
                String alia = UserCache.getInstance().getUserId();
                AppUtils.logAlias(alia);
                JPushInterface.setAlias(AppUtils.getContext(), 1, alia);
            }
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // Posted for every custom message before parsing, so it fires even when the payload is
        // malformed or is not a group_draw.
        EventBusUtils.post(new PushArriveEvent());
        String extra = customMessage.extra;
        // The extra is JSON whose "type" field itself holds a JSON string. That string is parsed
        // again into MessageData, e.g. {"type":"{\"kind\":\"group_draw\",\"serialNo\":\"...\"}"}.
        // A missing "type" or malformed JSON is caught below, printed, and the message ignored.
        final MessageData data;
        try {
            String type = new JsonParser().parse(extra).getAsJsonObject().get("type").getAsString();
            data = new Gson().fromJson(type, MessageData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only group_draw messages are acted on, and only for a logged-in user. A missing
        // kind is ignored.
        if (data != null && "group_draw".equals(data.kind)) {
            if (!UserCache.getInstance().isLoggedIn()) {
                return;
            }
            // Both timers start at once: the cancel runs about 1 s in and the navigation about 5 s
            // in, each on the main thread.
            io.reactivex.Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())//子线程中运行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            NotificationManager notificationManager = (NotificationManager)
                                    context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Removes every notification this app has posted, not only the one for
                            // this message.
                            notificationManager.cancelAll();
                        }
                    });

            io.reactivex.Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())//子线程中运行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            Bundle bundle = new Bundle();
                            // The group_draw message's serialNo becomes the groupNo argument of
                            // the red-pack screen.
                            bundle.putString("groupNo", data.serialNo);
                            EventBusUtils.post(new FullRedPackEvent());
                            Navigator.navigate("/module_mall/open_red_pack", bundle);
                        }
                    });
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
        JPushOperatorHelper.getInstance().handleMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        // 根据不同 Action 携带的 extra 字段来区分按钮
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each recognized extra only logs; no button triggers any other work here.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // Any failure, such as a missing type field or bad JSON, is caught below and printed, so a
        // malformed notification does nothing when opened.
        try {
            String extra = notificationMessage.notificationExtras;
            // Blank extras are skipped, so nothing is routed or posted for them.
            if (StringUtils.isNotBlank(extra)) {
                String type = new JsonParser().parse(extra).getAsJsonObject().get("type").getAsString();
                // Parsed in the same two steps as in onMessage: the outer JSON's type field is
                // itself the MessageData JSON.
                final MessageData data = new Gson().fromJson(type, MessageData.class);
                // Live kinds take priority over picType. live_start opens the room through
                // PushRouter, and the other live kinds go to the main screen. In both cases a
                // MessageEvent is passed to EventBusUtils.post afterwards.
                if (data != null && data.isLive()) {
                    if (data.kind.equals("live_start")) {
                        PushRouter.openMessage(context, true, data);
                    } else {
                        Navigator.navigate("/app/main_act");
                    }
                    EventBusUtils.post(MessageEvent.of(data));
                } else if (data != null && StringUtils.isNotBlank(data.picType)) {
                    // isFront is always true from this receiver, so PushRouter sets CLEAR_TOP and
                    // NEW_TASK on the intent it starts.
                    PushRouter.openMessage(context, true, data);
                    EventBusUtils.post(MessageEvent.of(data));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onTagOperatorResult] " + jPushMessage);
        JPushOperatorHelper.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

}
