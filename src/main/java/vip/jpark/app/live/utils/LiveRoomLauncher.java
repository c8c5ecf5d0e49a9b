/*
 * Routes the user into a live room, either through the floating player or as a full-screen
 * activity. The enter methods record the chosen VideoRatio in the static videoRatio field, check
 * overlay permission in a way that depends on the API level, then either call startFloatLive,
 * which posts a LiveRoomParams event carrying that ratio, or prompt for the permission.
 * joinLiveRoom is the full-screen path, checking network, live status and runtime permissions
 * before openLiveRoomActivity starts the matching activity. The overlay prompt is throttled
 * through a timestamp kept in AppPrefs.
 */
package vip.jpark.app.live.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import java.lang.reflect.Method;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.NetworkUtil;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.VideoRatio;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.bean.LiveRoomParams;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.ui.LiveGoodsListActivity;
import vip.jpark.app.live.ui.PCLiveRoomActivity;
import vip.jpark.app.live.utils.device.FlymeUtils;
import vip.jpark.app.live.utils.device.OverlayPermission;
import vip.jpark.app.res.StringRes;
import vip.jpark.app.live.callback.SimpleCallback;

public class LiveRoomLauncher {

    /**
     * Shared state: written by enterLiveRoom, which resets it to MOBILE, and by
     * enterLiveRoomWithRatio, then read by startFloatLive, so it has to be set before
     * startFloatLive runs.
     */
    public static VideoRatio videoRatio = VideoRatio.MOBILE;

    public static void enterLiveRoom(final Context context, final LiveRoomData room, SimpleCallback callback) {
        videoRatio = VideoRatio.MOBILE;
        enterLiveRoomWithRatio(context, room, videoRatio, callback);
    }

    /**
     * Shows the prompt only when isFloatPromptDue allows it, and otherwise runs the callback at
     * once. Declining stores the current time and runs the callback, while accepting opens the
     * overlay settings screen and does not run it.
     */
    public static void promptFloatWindow(final Context context, SimpleCallback callback) {
        if (isFloatPromptDue()) {
            CommonDialog.ConfirmDialog builder = new CommonDialog.ConfirmDialog(context);
            builder.setTitle("开启悬浮窗功能");
            builder.setMessage("支持悬浮窗播放功能, 需要在您去应用设置里面手动打开权限");
            builder.setPositiveButton("立即开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (!FlymeUtils.isFlyme()) {
                        // One branch opens the overlay settings for this package through a
                        // package: URI, the other opens the general overlay settings screen; both
                        // add FLAG_ACTIVITY_NEW_TASK because context need not be an Activity.
                        intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"+context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
            builder.setNegativeButton("暂不开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = System.currentTimeMillis();
                    AppPrefs.getInstance().putLong(PER_CACHE_KEY, currentTime).commit();
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            });
            builder.setCancelable(true);
            builder.show();
        } else {
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    /**
     * From O on it uses the reflective app-op check, from M up to O it uses
     * Settings.canDrawOverlays, and below M it asks OverlayPermission only when that class reports
     * a manual check is needed; with permission granted it goes on to startFloatLive, otherwise to
     * the prompt or the permission request.
     */
    public static void enterLiveRoomWithRatio(Context context, LiveRoomData room, VideoRatio ratio, SimpleCallback callback) {
        videoRatio = ratio;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (canDrawOverlay(context)) {
                    startFloatLive(room, callback);
                } else {
                    promptFloatWindow(context, callback);
                }
            } else {
                if (!Settings.canDrawOverlays(context)) {
                    requestFloatWindow(context, callback);
                } else {
                    startFloatLive(room, callback);
                }
            }
        } else {
            if (OverlayPermission.needsManualCheck()) {
                if (OverlayPermission.canDrawOverlays(context)) {
                    startFloatLive(room, callback);
                } else {
                    OverlayPermission.requestPermission(context);
                }
            } else {
                startFloatLive(room, callback);
            }
        }
    }

    private static final String PER_CACHE_KEY = "LiveController_PER_CACHE_KEY";

    public static void requestFloatWindow(Context context, SimpleCallback callback) {
        promptFloatWindow(context, callback);
    }

    /**
     * Due only when strictly more than 86,400,000 ms (24 h) have passed since the stored time:
     * declined at hour 0, the prompt stays hidden at hour 23 and shows again after hour 24.
     */
    public static boolean isFloatPromptDue() {
        long lastCache = AppPrefs.getInstance().getLong(PER_CACHE_KEY);
        return System.currentTimeMillis() - lastCache > 24 * 60 * 60 * 1000L;
    }


    public static boolean canDrawOverlay(Context context) {
        return hasOverlayPermission(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        // 24 is the app-op code for drawing over other apps
        return checkAppOp(context, "24");
    }

    /**
     * Calls checkOp on the app-ops service by reflection with the operation code, the calling uid
     * and this package name, and counts only MODE_ALLOWED as granted. A null context or service, a
     * non-numeric code or any exception from the reflective call gives false.
     */
    private static boolean checkAppOp(Context context, String operation) {
        if (context == null) {
            return false;
        }
        try {
            Object systemService = context.getSystemService(Context.APP_OPS_SERVICE);
            if (systemService == null) {
                return false;
            }
            Class clz = systemService.getClass();
            Method method = clz.getMethod("checkOp", int.class, int.class, String.class);
            if (method == null) {
                return false;
            }
            Integer mode = (Integer) method.invoke(systemService, Integer.valueOf(operation), Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The event is posted only while the float window's live view is playing; the callback runs
     * either way.
     */
    public static void startFloatLive(LiveRoomData room, SimpleCallback callback) {
        if (FloatWindowManager.getInstance().getLiveView().isPlaying()) {
            EventBusUtils.post(new LiveRoomParams(room, videoRatio));
        }
        if (callback != null) {
            callback.onAction();
        }
    }

    /**
     * Packs the room and ratio under DATA_KEY and VIDEO_TYPE_KEY for LiveFloatService; with a null
     * room the service still starts, just without extras.
     */
    public static void startFloatService(Context context, LiveRoomParams params) {
        final Intent intent = new Intent(context, LiveFloatService.class);
        LiveRoomData room = params.room;
        if (room != null) {
            intent.putExtra("DATA_KEY", room);
            intent.putExtra("VIDEO_TYPE_KEY", params.ratio);
        }
        context.startService(intent);
    }

    /**
     * Ignores a null room and removes any attached float window first. roomtype "0" opens
     * AudienceActivity from the application context, which needs FLAG_ACTIVITY_NEW_TASK, and "1"
     * opens PCLiveRoomActivity; for any other value no activity starts, though the float window is
     * already gone.
     */
    public static void openLiveRoomActivity(Context context, LiveRoomData room) {
        if (room == null) {
            return;
        }

        if (FloatWindowManager.getInstance().isAttached()) {
            FloatWindowManager.getInstance().removeFromWindow();
        }

        if ("0".equals(room.roomtype)) {
            Intent intent = new Intent(AppUtils.getContext(), AudienceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("LIVE_ROOM_DATA", room);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        } else if ("1".equals(room.roomtype)) {
            PCLiveRoomActivity.start(context, room);
        }
    }

    /**
     * Shows a toast and stops when offline, before the null check. A room whose liveStatus is not
     * 0 and that has no video URLs opens its goods list instead; any other room opens only if
     * every required permission is already granted, otherwise the request is shown and nothing
     * opens in this call.
     */
    public static void joinLiveRoom(Context context, LiveRoomData room) {
        if (!NetworkUtil.isConnected(false)) {
            ToastUtil.show(context.getString(StringRes.live_network_disconnect));
            return;
        }

        if (room == null) {
            return;
        }

        if (room.liveStatus != 0) {
            if (room.videoUrlArray == null || room.videoUrlArray.isEmpty()) {
                LiveGoodsListActivity.start(context, room.roomid);
            } else {
                if (PermissionHelper.checkAndRequestPermissions(context)) {
                    openLiveRoomActivity(context, room);
                }
            }
        } else {
            if (PermissionHelper.checkAndRequestPermissions(context)) {
                openLiveRoomActivity(context, room);
            }
        }
    }
}
