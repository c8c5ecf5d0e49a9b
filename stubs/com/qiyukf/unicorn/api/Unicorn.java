// Stand-in for qiyu's Unicorn (com.qiyukf.unicorn.api). The real SDK connects the visitor to qiyu's service
// agents; this one keeps the app key in memory and opening the service starts the stand-in
// ServiceMessageActivity. The service is available once init has run with an app key; options, image loader
// and visitor are taken but used by nothing here. No agent answers here, so the conversation has no messages.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

public class Unicorn {
    private static String appKey;

    public static boolean init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        appKey = key;
        return true;
    }

    public static boolean isServiceAvailable() {
        return appKey != null;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
    }

    public static void setUserInfo(YSFUserInfo info) {
    }

    public static void logout() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!isServiceAvailable()) {
            Log.e("Unicorn", "openServiceActivity before init");
            return;
        }
        Intent intent = new Intent(context, ServiceMessageActivity.class).putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The latest message of the service conversation; null, as no agent has written. */
    public static UnicornMessage queryLastMessage() {
        return null;
    }
}
