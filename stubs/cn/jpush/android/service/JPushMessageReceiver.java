// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service): the app's receiver of push events.
// The JPushInterface stand-in sends its events as broadcasts with action
// "cn.jpush.android.intent.RECEIVER_MESSAGE" to the app's package (the app's subclass must be declared in the
// manifest with that action); onReceive turns each into the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_VALUE = "cn.jpush.android.VALUE";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_CONNECTED = "connected";
    public static final String EVENT_ALIAS = "alias";

    /**
     * Only the register, connected and alias events are dispatched; the tag, mobile number,
     * command, message and notification callbacks below are never called by this stub, whereas the
     * real SDK delivers those events to the receiver too.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_REGISTER.equals(event)) {
            onRegister(context, intent.getStringExtra(EXTRA_VALUE));
        } else if (EVENT_CONNECTED.equals(event)) {
            onConnected(context, intent.getBooleanExtra(EXTRA_VALUE, false));
        } else if (EVENT_ALIAS.equals(event)) {
            onAliasOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_VALUE));
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
