// Stand-in for Alivc live pusher's LogUtil (com.alivc.live.pusher): switches the SDK's debug logging; this stand-in
// logs nothing, so there is nothing to switch.
package com.alivc.live.pusher;

public class LogUtil {
    public static void disableDebug() {
    }
}
