/*
 * Reads the Android id through the given context's content resolver; the lookup can return null,
 * which callers must handle.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's Android id (Settings.Secure.ANDROID_ID).
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
