package vip.jpark.app.common.uitls;

import android.content.Context;

/**
 * The device id sent with live-room requests: the Android id, or "" where the device has none,
 * so callers can ask again later.
 */
public final class GetDeviceId {

    private GetDeviceId() {
    }

    public static String getDeviceId(Context context) {
        String id = DeviceUtils.getId(context);
        return id == null ? "" : id;
    }
}
