// Stand-in for Alivc live pusher's LogUtil (com.alivc.live.pusher): switches the SDK's debug logging.
package com.alivc.live.pusher;

public class LogUtil {
    static boolean debug = true;

    public static void disableDebug() {
        debug = false;
    }
}
