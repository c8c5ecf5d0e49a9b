/*
 * Provides the static attach method to which LoadListener's default onMissing passes the listener
 * itself.
 */
package vip.jpark.app.callback2;

public final class CallbackUtils {

    public static void attach(LoadListener listener) {
    }
}
