/*
 * Asks for storage, camera, audio and phone-state permissions and interprets the result.
 * checkPermissions is called first; when anything is missing it starts a request with code 100,
 * and the activity must forward its onRequestPermissionsResult here. A denial the system will no
 * longer prompt for brings up a dialog with a per-permission message and a button into the app's
 * settings page. The permissions and rationales arrays are parallel: the message at index i
 * belongs to the permission at index i.
 */
package vip.jpark.app.custom.gem;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.widget.CommonDialog;

public class PermissionHelper {
    private static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
    private static final String[] rationales = {"聊天功能需要您开启访问媒体内容和文件的权限",
            "该功能需要您开启相机权限", "该功能需要您开启录制音频权限",
            "该功能需要您开启获取设备信息权限"};

    /**
     * 获得授权后才执行下面的代码
     */
    public static boolean checkPermissions(Context context) {
        // Below Android 6.0 permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否需要授权
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager
                        .PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.size() != 0) {
                // The context is cast to Activity, so callers must pass one; the outcome arrives
                // later through the result callback, hence false is returned here.
                ActivityCompat.requestPermissions((Activity) context, permissionList.toArray(new String[0]), 100);
            } else {
                //已经拥有所需权限
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 请在onRequestPermissionsResult中回调
     */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode,
                                                     String[] permissions, int[] grantResults) {
        LogUtils.info("permissions:size:" + permissions.length);
        switch (requestCode) {
            case 100:
                // Empty arrays mean the request was interrupted, which counts as not granted.
                if (permissions.length == 0 || grantResults.length == 0) {
                    return false;
                }
                for (int i = 0; i < permissions.length; i++) {
                    // Only the first denied permission is handled, so at most one dialog is shown
                    // before returning false.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        //判断是否勾选禁止后不再询问
                        boolean showRequestPermission = ActivityCompat.
                                shouldShowRequestPermissionRationale(activity, permissions[i]);
                        // A false rationale flag after a denial means the system will not ask
                        // again, so the settings page is the only way left to grant it.
                        if (!showRequestPermission) {
                            CommonDialog.Builder dialog = new CommonDialog.Builder(activity);
                            dialog.setCancelable(false);
                            dialog.setMessage(getRationale(permissions[i]));
                            dialog.setPositiveButton("去授权", v -> openAppSettings());
                            dialog.show();
                        }
                        return false;

                    }
                }
                LogUtils.info("已获取全部权限:");
                return true;
            default:
                return false;
        }
    }

    /**
     * 进入该应用的设置页面
     */
    private static void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri
                .parse("package:" + AppUtils.getContext().getPackageName()));
        // Starting an activity from a context that may not be an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getContext().startActivity(intent);
    }

    /**
     * 获取描述
     */
    private static String getRationale(String permission) {
        // Permissions missing from the list get an empty message.
        for (int i = 0; i < permissions.length; i++) {
            if (permission.equals(permissions[i])) {
                return rationales[i];
            }
        }
        return "";
    }
}
