// Stand-in for Tencent TUICore's TUICore (com.tencent.qcloud.tuicore): opens a TUIKit screen by its class
// name. The screens this stand-in has live in com.tencent.qcloud.tuikit.tuichat (TUIC2CChatActivity); a name
// with no such screen is logged and ignored.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class TUICore {
    private static final String TAG = "TUICore";
    private static final String SCREEN_PACKAGE = "com.tencent.qcloud.tuikit.tuichat.";

    public static void startActivity(String activityName, Bundle param) {
        Context context = TUILogin.getAppContext();
        if (context == null) {
            Log.e(TAG, "startActivity " + activityName + ": TUILogin.init has not run");
            return;
        }
        Class<?> screen;
        try {
            screen = Class.forName(SCREEN_PACKAGE + activityName);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "startActivity: no screen " + activityName);
            return;
        }
        Intent intent = new Intent(context, screen);
        if (param != null) {
            intent.putExtras(param);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
