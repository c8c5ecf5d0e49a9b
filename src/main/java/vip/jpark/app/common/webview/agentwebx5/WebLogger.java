package vip.jpark.app.common.webview.agentwebx5;

import android.util.Log;

/**
 * Log output of the web layer and the pages around it.
 */
public class WebLogger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
