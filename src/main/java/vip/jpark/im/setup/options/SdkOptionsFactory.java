/*
 * Builds the NIM SDK configuration: notification-bar settings and a storage root under the app's
 * cache directory. resolveCacheDir picks the directory, and buildSdkOptions appends "/nim" to it.
 */
package vip.jpark.im.setup.options;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import module.im.res.AppDrawables;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.IOException;

import vip.jpark.im.setup.ImSession;

public class SdkOptionsFactory {

    /**
     * Prefers the canonical external cache dir. If that is absent, canonicalization fails, or the
     * path is empty, it falls back to <external storage>/<package name>. The fallback reads the
     * package from ImSession's context, not the argument, so ImSession.init must have run.
     */
    static String resolveCacheDir(Context context) {
        String cacheDir = null;
        try {
            if (context.getExternalCacheDir() != null) {
                cacheDir = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = Environment.getExternalStorageDirectory() + "/" + ImSession.getContext().getPackageName();
        }
        return cacheDir;
    }

    public static SDKOptions buildSdkOptions(Context context) {
        Log.d("im----", SdkOptionsFactory.class.getSimpleName() + "---------");
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationSmallIconId = AppDrawables.ic_launcher;
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = config;
        // For a cache dir D the SDK stores its data under D/nim.
        options.sdkStorageRootPath = resolveCacheDir(context) + "/nim";
        options.preloadAttach = true;
        return options;
    }
}
