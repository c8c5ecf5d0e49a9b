/*
 * Wraps one Alivc live pusher for camera streaming. The constructor builds a fixed 540p portrait
 * config with hardware encoding, then creates and initializes the pusher with three listeners
 * attached; callers then start the preview on a SurfaceView, call startPush, and finish with
 * release. SDK callbacks become toasts (only when logEnabled is set), log lines, ResultCallback
 * and ActionCallback calls handed to ThreadUtils.runOnMain, a LiveStopEvent on the event bus, and
 * network-change notices to NetworkStatusNotifier. run() is a self-reposting poll that reports
 * push state and the SDK's last error every two seconds until release removes it.
 */
package vip.jpark.app.live.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.core.event.LiveStopEvent;
import vip.jpark.app.res.StringRes;
import vip.jpark.app.live.callback.ActionCallback;
import vip.jpark.app.live.callback.DismissListener;
import vip.jpark.app.live.callback.ResultCallback;
import vip.jpark.app.live.callback.TouchCallback;

public class LivePusher implements DismissListener, Runnable {

    // 推流
    AlivcLivePushInfoListener infoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int currentBitrate, int targetBitrate) {
            showToast(getResString(StringRes.adjust_bitrate) + ", 当前码率：" + currentBitrate
                    + "Kps, 目标码率：" + targetBitrate + "Kps");
        }

        @Override
        public void onAdjustFps(AlivcLivePusher alivcLivePusher, int currentFps, int targetFps) {
            showToast(getResString(StringRes.adjust_fps) + ", 当前帧率：" + currentFps
                    + ", 目标帧率：" + targetFps);
        }

        @Override
        public void onDropFrame(AlivcLivePusher alivcLivePusher, int countBefore, int countAfter) {
            showToast(getResString(StringRes.drop_frame) + ", 丢帧前：" + countBefore
                    + ", 丢帧后：" + countAfter);
        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
            logMessage("onFirstAVFramePushed");
            // The callback field is read inside the posted Runnable, not when it is posted, so it
            // sees whatever setCallback stored by the time the Runnable runs.
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
            showToast("首帧预览");
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });
        }

        @Override
        public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.start_preview));
            logMessage(getResString(StringRes.start_preview));
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (previewCallback != null) {
                        previewCallback.onTrigger();
                    }
                }
            });
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.stop_preview));
            logMessage(getResString(StringRes.stop_preview));
        }

        @Override
        public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.pause_push));
            logMessage(getResString(StringRes.pause_push));
        }

        @Override
        public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.restart_success));
            logMessage(getResString(StringRes.restart_success));
        }

        @Override
        public void onPushResumed(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.resume_push));
            logMessage(getResString(StringRes.resume_push));
        }

        @Override
        public void onPushStarted(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.start_push));
            logMessage(getResString(StringRes.start_push));
        }

        @Override
        public void onPushStoped(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.stop_push));
            logMessage(getResString(StringRes.stop_push));
            // Posted whenever the SDK reports a stop, whatever caused it, so subscribers do not
            // depend on who called stopPush.
            EventBusUtils.post(new LiveStopEvent());
        }
    };
    /**
     * Both SDK and system errors end in notifyError, so callback.onError fires even when
     * onSDKError receives no error object.
     */
    AlivcLivePushErrorListener errorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError error) {
            if (error != null) {
                showToast(getResString(StringRes.sdk_error) + error.toString());
                logMessage(getResString(StringRes.sdk_error) + error.toString());
            }
            notifyError();
        }

        @Override
        public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError error) {
            showToast(getResString(StringRes.system_error) + error.toString());
            logMessage(getResString(StringRes.system_error) + error.toString());
            notifyError();
        }
    };
    /**
     * Poor network, recovery and a successful reconnect each notify NetworkStatusNotifier; the
     * other network events only toast and log.
     */
    AlivcLivePushNetworkListener networkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onConnectFail(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.connect_fail));
            logMessage(getResString(StringRes.connect_fail));
        }

        @Override
        public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
            showToast("推流已断开");
        }

        @Override
        public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.network_poor));
            logMessage(getResString(StringRes.network_poor));
            NetworkStatusNotifier.getInstance().onNetworkChanged();
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.network_recovery));
            logMessage(getResString(StringRes.network_recovery));
            NetworkStatusNotifier.getInstance().onNetworkChanged();
        }

        @Override
        public void onPacketsLost(AlivcLivePusher alivcLivePusher) {
            showToast("推流丢包通知");
            logMessage("推流丢包通知");
        }

        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
            showToast("流即将过期，请更换url");
            logMessage("流即将过期，请更换url");
            // The returned string goes back to the SDK as the callback's result; resolveUrl yields
            // the URL kept from the constructor.
            return resolveUrl(streamId);
        }

        @Override
        public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.reconnect_fail));
            logMessage(getResString(StringRes.reconnect_fail));
        }

        @Override
        public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.reconnect_start));
            logMessage(getResString(StringRes.reconnect_start));
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.reconnect_success));
            logMessage(getResString(StringRes.reconnect_success));
            NetworkStatusNotifier.getInstance().onNetworkChanged();
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.senddata_timeout));
            logMessage(getResString(StringRes.senddata_timeout));
        }

        @Override
        public void onSendMessage(AlivcLivePusher alivcLivePusher) {
            showToast(getResString(StringRes.send_message));
            logMessage(getResString(StringRes.send_message));
        }
    };
    /**
     * Null after release; isPushing, setZoomLevel and setZoom use it without a null check, so they
     * need a live pusher.
     */
    private AlivcLivePusher pusher = null;
    /**
     * 异步接口和阻塞接口，区别是推流准备时间长短不同，可以根据实际情况选择
     */
    private boolean asyncMode = true;
    private SurfaceView surfaceView;
    private PushStatusCallback statusListener;
    private PollTimer pollTimer;
    private String pushUrl = "";
    private String backupUrl = null;
    private String streamId = "";
    /**
     * Created on the constructing thread, so run() is posted to that thread's Looper; the
     * constructor must run on a thread that has a Looper.
     */
    private Handler handler = new Handler();
    /**
     * Last value read in run(); if isNetworkPushing throws, the previous value is reported again.
     */
    private boolean networkPushing = false;
    /**
     * Float so spread steps of 0.5 can add up before being truncated to an int zoom.
     */
    private float zoomLevel = 1;
    private ResultCallback callback;
    private ActionCallback previewCallback;

    /**
     * pushUrl is kept twice: pushUrl only gates startPush, while backupUrl is what resolveUrl
     * returns. initPusher runs here, so the SDK is initialized as soon as the object exists.
     */
    public LivePusher(SurfaceView surfaceView, String pushUrl, String streamId) {
        this.surfaceView = surfaceView;
        this.pushUrl = pushUrl;
        this.backupUrl = pushUrl;
        this.streamId = "90000000";
        initPusher();
    }

    /**
     * Min and initial video bitrate are both 1600 and the target is 3500, so the stream starts at
     * its floor; audio bitrate is 128 * 1000 = 128000. The media projection data is cleared
     * through a static call, so it affects the class, not only this config.
     */
    private AlivcLivePushConfig createConfig() {
        AlivcLivePushConfig config = new AlivcLivePushConfig();

        // 不使用录屏直播，录屏权限数据置空
        AlivcLivePushConfig.setMediaProjectionPermissionResultData(null);
        // 设置硬件编码
        config.setVideoEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);
        //初始默认后置摄像头
        config.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        config.setQualityMode(AlivcQualityModeEnum.QM_CUSTOM);
        //设置流分辨率
        config.setResolution(AlivcResolutionEnum.RESOLUTION_540P);

        // 设置最小帧率为25fps
        config.setMinFps(AlivcFpsEnum.FPS_25);
        //设置图像采样帧率为30fps
        config.setFps(AlivcFpsEnum.FPS_30);
        // 最低码率 kbps
        config.setMinVideoBitrate(1600);
        // 初始码率
        config.setInitialVideoBitrate(1600);


        // 最高码率
        config.setTargetVideoBitrate(3500);


        config.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000);
        config.setAudioBitRate(128 * 1000);

        config.setEnableAutoResolution(true);
        config.setEnableBitrateControl(true);

        /**
         * 预览的填充模式：
         * AlivcLivePusher.PREVIEW_ASPECT_FILL 填充满屏幕， 预览拉伸
         * AlivcLivePusher.PREVIEW_ASPECT_FIT 按照原比例在屏幕内显示完整区域。预览无拉伸， 但可能会有留白。
         */
        config.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        //设置竖屏推流
        config.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);

        config.setAutoFocus(true);//自动聚焦
        return config;
    }

    /**
     * Shared by both error listener methods and the startPush failure path; onError runs inside
     * the main-thread hand-off, with the callback read at run time.
     */
    private void notifyError() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Only IllegalStateException is caught and logged; any other exception from the SDK reaches
     * the caller.
     */
    public void stopPush() {
        if (pusher != null) {
            try {
                pusher.stopPush();
                LogUtils.info("断开推流成功");
            } catch (IllegalStateException e) {
                LogUtils.info("断开推流失败");
                e.printStackTrace();
            }
        }
    }

    public void switchCamera() {
        if (pusher != null) {
            try {
                pusher.switchCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status poll: each tick reports networkPushing with either the last error's code and message
     * or, when getLastError equals ALIVC_COMMON_RETURN_SUCCESS, code 0 and an empty message.
     */
    @Override
    public void run() {
        if (pusher != null) {
            try {
                networkPushing = pusher.isNetworkPushing();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                //检测是否推流中异常。
            }
            // Read even when isNetworkPushing threw, so an error state is still reported on that
            // tick.
            AlivcLivePushError lastError = pusher.getLastError();
            if (!lastError.equals(AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS)) {
                if (statusListener != null) {
                    LogUtils.info("mAlivcLivePusher错误:" + lastError.getMsg());
                    statusListener.onPushStatus(networkPushing, lastError.getCode(), lastError.getMsg());
                }
            } else {
                //上报没有异常。
                if (statusListener != null) {
                    statusListener.onPushStatus(networkPushing, 0, "");
                }
            }
        }
        // Reposting at the end spaces ticks 2000 ms after each one finishes; it also happens when
        // pusher is null, so only removeCallbacks in release ends the loop.
        handler.postDelayed(this, 2000);
    }

    public void initPusher() {
        // Kept in a field because startPreview reads it later.
        config = createConfig();
        pusher = new AlivcLivePusher();
        // Exceptions from init are printed and swallowed, and the listeners are attached
        // regardless, so construction does not fail because of init.
        try {
            pusher.init(AppUtils.getContext(), config);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        pusher.setLivePushInfoListener(infoListener);
        pusher.setLivePushErrorListener(errorListener);
        pusher.setLivePushNetworkListener(networkListener);


        surfaceView.getParent();
    }

    /**
     * Needs a live pusher: after release pusher is null and this throws NullPointerException.
     */
    public boolean isPushing() {
        return pusher.isPushing();
    }

    /**
     * pushUrl only decides whether to push; the URL actually pushed comes from resolveUrl.
     * asyncMode chooses startPushAysnc or the blocking startPush. Any exception, including a null
     * pusher after release, is printed and reported through notifyError.
     */
    public void startPush() {
        try {
            if (!TextUtils.isEmpty(pushUrl)) {
                if (asyncMode) {
                    pusher.startPushAysnc(resolveUrl(streamId));
                } else {
                    pusher.startPush(resolveUrl(streamId));
                }
            } else {
                ToastUtil.show("推流地址为空");
                logMessage("推流地址为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError();
        }
    }

    /**
     * Falls back to an empty string when the id is missing, so toast and log text lose that prefix
     * instead of throwing.
     */
    private String getResString(int stringId) {
        try {
            return AppUtils.getContext().getString(stringId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 双击变倍
    private ScaleGestureDetector.OnScaleGestureListener zoomGesture = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (detector.getScaleFactor() > 1) {
                zoomLevel += 0.5;
            } else {
                zoomLevel -= 2;
            }

            if (zoomLevel  <= 1) {
                zoomLevel = 1;
            }

            try {
                if (zoomLevel >= pusher.getMaxZoom()) {
                    zoomLevel = pusher.getMaxZoom();
                }
                pusher.setZoom((int) zoomLevel);
            } catch (IllegalStateException e) {
            }
            // Returning false leaves the event unconsumed, so ScaleGestureDetector keeps measuring
            // the scale factor from the last consumed event.
            return false;
        }
    };

    /**
     * Returns 0 when pusher is null or the SDK call throws, so callers can read 0 as no zoom
     * range.
     */
    public int getMaxZoom() {
        try {
            return pusher != null ? pusher.getMaxZoom() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void logMessage(final String message) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                LogUtils.info("pusher---" + message);
            }
        });
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
    /**
     * Public and false by default, so toasts stay off unless a caller sets it; logMessage is not
     * affected.
     */
    public boolean logEnabled = false;
    /**
     * 弹出提示，仅在 logEnabled 为 true 时生效
     *
     * @param message 提示信息
     */
    private void showToast(final String message) {
        if (!logEnabled) {
            return;
        }
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(message);
            }
        });
    }

    public void setPreviewCallback(ActionCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    /**
     * Catches Exception broadly, so a null pusher after release also yields IDLE instead of
     * throwing.
     */
    public AlivcLivePushStats getStatus() {
        try {
            return pusher.getCurrentStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AlivcLivePushStats.IDLE;
    }

    /**
     * The field keeps the unclamped value while a clamped, truncated copy goes to the SDK: level
     * 0.5 stores 0.5 but sends 1, and 2.7 with a max of 10 sends 2. Only IllegalStateException is
     * caught, so a null pusher throws.
     */
    public void setZoomLevel(float level) {
        this.zoomLevel = level;
        try {
            LogUtils.info("最大最小" + pusher.getMaxZoom());
            LogUtils.info("当前" + level);
            if (level < 1) {
                level = 1;
            }
            if (level >= pusher.getMaxZoom()) {
                level = pusher.getMaxZoom();
            }

            pusher.setZoom((int) level);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the value unclamped; an IllegalStateException is dropped without logging.
     */
    public void setZoom(int value) {
        try {
            pusher.setZoom(value);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Set by initPusher and cleared by release; startPreview reads it behind the pusher null
     * check, and release clears both together.
     */
    private AlivcLivePushConfig config;

    /**
     * 推流状态变化回调
     */
    public interface PushStatusCallback {
        public void onPushStatus(boolean isPushing, int code, String message);
    }

    /**
     * Removing the poll first keeps run() from touching the pusher during teardown. stopPush and
     * stopPreview are guarded separately so one failure does not skip the other, and destroy comes
     * before the listeners and references are cleared. A second call is tolerated:
     * NullPointerExceptions from the stop calls are caught and the destroy block is skipped.
     */
    public void release() {
        handler.removeCallbacks(this);
        if (pollTimer != null) {
            pollTimer.stop();
        }
        try {
            pusher.stopPush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pusher.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //停止推流后可以销毁推流实例。
        if (pusher != null) {
            try {
                pusher.destroy();
                pusher.setLivePushInfoListener(null);
                pusher.setLivePushErrorListener(null);
                pusher.setLivePushNetworkListener(null);
                pusher = null;
                config = null;
                //推流器开销较大，界面退出时释放pusher对象。
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始预览
     */
    public void startPreview(SurfaceView surfaceView, boolean externMainStream) {
        // Uses the surfaceView argument, not the constructor's field; success is reported later by
        // onPreviewStarted through previewCallback. IllegalArgumentException and
        // IllegalStateException are caught and dropped.
        if (pusher != null) {
            try {
                if (asyncMode) {
                    pusher.startPreviewAysnc(surfaceView);
                } else {
                    pusher.startPreview(surfaceView);
                }
                // 查询是否开启外部流推流
                config.isExternMainStream();
            } catch (IllegalArgumentException exception) {
                exception.toString();
            } catch (IllegalStateException exception) {
                exception.toString();
            }
        }
    }

    /**
     * Returns the URL stored by the constructor whatever id is passed; startPush and the
     * URL-expiry callback both use it.
     */
    private String resolveUrl(String id) {
        return backupUrl;
    }

    public void handleEvent(TouchCallback event) {
    }
}
