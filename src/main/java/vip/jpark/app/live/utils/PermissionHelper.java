/*
 * Checks and requests the runtime permissions the live room needs and reacts to the user's
 * answers. checkAndRequestPermissions collects the missing ones among four and requests them
 * together with request code 100. onRequestPermissionsResult takes the arrays Android returns for
 * such a request, stops at the first denial and, when the system will no longer show its own
 * prompt, offers a dialog that leads to the app settings.
 */
package vip.jpark.app.live.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.widget.CommonDialog;


public class PermissionHelper {

    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Parallel to REQUIRED_PERMISSIONS: the message at index i explains the permission at index i,
     * so both arrays must keep the same order and length.
     */
    private static final String[] PERMISSION_RATIONALES = {
            "直播功能需要您开启访问媒体内容和文件的权限",
            "该功能需要您开启相机权限",
            "该功能需要您开启录制音频权限",
            "该功能需要您开启获取设备信息权限"
    };

    /**
     * Below M permissions are granted at install, so it returns true. Otherwise context must be an
     * Activity for the request's cast, and a false result means a request was just issued, not
     * that the user refused.
     */
    public static boolean checkAndRequestPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> unauthorizedPermissions = new ArrayList<>();
            for (String permission : REQUIRED_PERMISSIONS) {
                int ret = ContextCompat.checkSelfPermission(context, permission);
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    unauthorizedPermissions.add(permission);
                }
            }

            boolean isAuthorized = unauthorizedPermissions.size() == 0;
            if (!isAuthorized) {
                ActivityCompat.requestPermissions((Activity) context, unauthorizedPermissions.toArray(new String[0]), 100);
            }
            return isAuthorized;
        } else {
            return true;
        }
    }

    /**
     * Expects grantResults to match permissions index by index. After a denial,
     * shouldShowRequestPermissionRationale is false once the user has asked not to be asked again,
     * and only then is the non-cancelable dialog with the matching message and a settings button
     * shown; an ordinary denial just returns false.
     */
    public static boolean onRequestPermissionsResult(Activity activity, String permissions[], int[] grantResults) {
        LogUtils.info("permissions:" + "size:" + permissions.length);
        if (permissions.length == 0 || grantResults.length == 0) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                if (!rationale) {
                    CommonDialog.ConfirmDialog builder = new CommonDialog.ConfirmDialog(activity);
                    builder.setCancelable(false);
                    builder.setMessage(getPermissionRationale(permissions[i]));
                    builder.setPositiveButton("去授权", v -> openAppSettings());
                    builder.show();
                }
                return false;
            }
        }
        LogUtils.info("已获取全部权限:");
        return true;
    }

    private static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + AppUtils.getContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getContext().startActivity(intent);
    }

    private static String getPermissionRationale(String permission) {
        for (int i = 0; i < REQUIRED_PERMISSIONS.length; i++) {
            if (permission.equals(REQUIRED_PERMISSIONS[i])) {
                return PERMISSION_RATIONALES[i];
            }
        }
        return "";
    }
}
