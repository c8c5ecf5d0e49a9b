/*
 * Offers a static hook that accepts an avatar dialog callback.
 */
package vip.jpark.app.baseui.dialog;

public final class DialogHelper {

    public static void registerCallback(AvatarDialog.AvatarCallback callback) {

    }
}
