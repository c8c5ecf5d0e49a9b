/*
 * Reports whether the app may draw over other apps, and sends the user to the app's settings page
 * to allow it. On M and later the answer comes from Settings.canDrawOverlays. Below M it comes
 * from reading the overlay app-op through the hidden AppOpsManager.checkOp, called by reflection.
 * needsManualCheck delegates to FlymeUtils, so callers can decide whether the pre-M check applies.
 */
package vip.jpark.app.live.utils.device;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class OverlayPermission {
    /**
     * Op code passed to the hidden checkOp(int, int, String) by checkOverlayOp. It is used only
     * below M.
     */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return checkOverlayOp(context);
        }
    }

    /**
     * Below M drawing over other apps needs no grant, except on Flyme builds, which keep their
     * own switch for it.
     */
    public static boolean needsManualCheck() {
        return FlymeUtils.isFlyme();
    }

    /**
     * Opens this app's settings page, where the user can allow the floating window.
     */
    public static void requestPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Without FLAG_ACTIVITY_NEW_TASK, startActivity from a non-Activity context such as the
        // application context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static boolean checkOverlayOp(Context context) {
        boolean canDraw = false;
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int result = (int) method.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts as permission. Any other mode, such as ignored or default,
            // gives false.
            canDraw = (result == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
        }
        // Any exception leaves the result at false: a missing service, a missing checkOp method,
        // or a failed invoke or unboxing.
        return canDraw;
    }
}
