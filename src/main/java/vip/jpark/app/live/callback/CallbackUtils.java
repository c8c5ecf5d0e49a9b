/*
 * Final utility class with one static attach entry point that takes a ResultCallback.
 */
package vip.jpark.app.live.callback;

public final class CallbackUtils {
    public static void attach(ResultCallback callback) {
    }
}
