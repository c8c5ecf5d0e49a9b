// Stand-in for JPush's JPushInterface (cn.jpush.android.api). The real SDK keeps a connection to JPush's
// servers; this one keeps the device's push state in memory: init registers the device (a random
// registration id) and reports it connected, setAlias/deleteAlias check the request, and each outcome goes to
// the app's JPushMessageReceiver as a broadcast (see JPushMessageReceiver). Alias error codes: 0 success,
// 6001 init has not run, 6002 empty alias. No pushes arrive here, so there are no JPush notifications to clear.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static Context appContext;
    private static String registrationId;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        appContext.sendBroadcast(event(appContext, JPushMessageReceiver.EVENT_REGISTER)
                .putExtra(JPushMessageReceiver.EXTRA_VALUE, registrationId));
        appContext.sendBroadcast(event(appContext, JPushMessageReceiver.EVENT_CONNECTED)
                .putExtra(JPushMessageReceiver.EXTRA_VALUE, true));
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        int code = 0;
        if (appContext == null) {
            code = 6001;
        } else if (TextUtils.isEmpty(newAlias)) {
            code = 6002;
        }
        aliasResult(context, new JPushMessage(newAlias, sequence, code));
    }

    public static void deleteAlias(Context context, int sequence) {
        int code = 0;
        if (appContext == null) {
            code = 6001;
        }
        aliasResult(context, new JPushMessage(null, sequence, code));
    }

    public static void clearAllNotifications(Context context) {
        // Nothing to clear: this stand-in never shows a notification.
    }

    private static void aliasResult(Context context, JPushMessage result) {
        context.sendBroadcast(event(context, JPushMessageReceiver.EVENT_ALIAS)
                .putExtra(JPushMessageReceiver.EXTRA_VALUE, result));
    }

    private static Intent event(Context context, String event) {
        return new Intent(JPushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, event);
    }
}
