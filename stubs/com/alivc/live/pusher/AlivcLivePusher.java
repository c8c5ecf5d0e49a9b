// Stand-in for Alivc live pusher's AlivcLivePusher (com.alivc.live.pusher). The real pusher captures the
// camera and streams it to an RTMP ingest server through native code; this one has no camera or encoder: it
// keeps the pusher's state (IDLE -> INITIALIZED -> PREVIEWED -> PUSHED), checks each call against it as the
// SDK does (IllegalStateException in the wrong state, IllegalArgumentException for bad arguments), and reports
// each step through the app's listeners; the *Aysnc calls report on the main thread afterwards. A startPush while
// pushing reports the running push again, as the app (CaptureActivity.hideLoading) expects of the SDK. A push URL
// that is not rtmp:// is refused through onSDKError and getLastError. The stand-in camera zooms from 1 to 10.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private static final int MAX_ZOOM = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;
    private AlivcLivePushConfig config;
    private AlivcLivePushCameraTypeEnum camera;
    private int zoom = 1;
    private String pushUrl;
    private AlivcLivePushError lastError = AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;

    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        if (status != AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("init in state " + status);
        }
        this.config = config;
        this.camera = config.getCameraType();
        this.zoom = 1;
        status = AlivcLivePushStats.INITIALIZED;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void startPreview(SurfaceView view) {
        preview(view, false);
    }

    public void startPreviewAysnc(SurfaceView view) {
        preview(view, true);
    }

    private void preview(SurfaceView view, boolean async) {
        require(AlivcLivePushStats.INITIALIZED, "startPreview");
        if (view == null) {
            throw new IllegalArgumentException("no preview view");
        }
        status = AlivcLivePushStats.PREVIEWED;
        report(async, () -> {
            if (infoListener != null) {
                infoListener.onPreviewStarted(this);
                infoListener.onFirstFramePreviewed(this);
            }
        });
    }

    public void stopPreview() {
        require(AlivcLivePushStats.PREVIEWED, "stopPreview");
        status = AlivcLivePushStats.INITIALIZED;
        if (infoListener != null) {
            infoListener.onPreviewStoped(this);
        }
    }

    public void startPush(String url) {
        push(url, false);
    }

    public void startPushAysnc(String url) {
        push(url, true);
    }

    private void push(String url, boolean async) {
        if (status != AlivcLivePushStats.PUSHED) {
            require(AlivcLivePushStats.PREVIEWED, "startPush");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("no push url");
        }
        if (!url.startsWith("rtmp://")) {
            lastError = AlivcLivePushError.ALIVC_PUSHER_ERROR_INVALID_URL;
            report(async, () -> {
                if (errorListener != null) {
                    errorListener.onSDKError(this, lastError);
                }
            });
            return;
        }
        pushUrl = url;
        lastError = AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS;
        status = AlivcLivePushStats.PUSHED;
        report(async, () -> {
            if (infoListener != null) {
                infoListener.onPushStarted(this);
                infoListener.onFirstAVFramePushed(this);
            }
        });
    }

    public void stopPush() {
        require(AlivcLivePushStats.PUSHED, "stopPush");
        status = AlivcLivePushStats.PREVIEWED;
        pushUrl = null;
        if (infoListener != null) {
            infoListener.onPushStoped(this);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        status = AlivcLivePushStats.IDLE;
        config = null;
        pushUrl = null;
    }

    public boolean isPushing() {
        return status == AlivcLivePushStats.PUSHED;
    }

    public boolean isNetworkPushing() {
        if (status == AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("isNetworkPushing in state IDLE");
        }
        return status == AlivcLivePushStats.PUSHED;
    }

    public AlivcLivePushError getLastError() {
        return lastError;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }

    public int getMaxZoom() {
        requireCamera("getMaxZoom");
        return MAX_ZOOM;
    }

    /** Zooms the camera; values outside 1..getMaxZoom() are brought to the nearest end. */
    public void setZoom(int value) {
        requireCamera("setZoom");
        zoom = Math.max(1, Math.min(MAX_ZOOM, value));
    }

    public void switchCamera() {
        requireCamera("switchCamera");
        camera = camera == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK;
    }

    private void require(AlivcLivePushStats expected, String call) {
        if (status != expected) {
            throw new IllegalStateException(call + " in state " + status);
        }
    }

    /** The camera runs while previewing or pushing. */
    private void requireCamera(String call) {
        if (status != AlivcLivePushStats.PREVIEWED && status != AlivcLivePushStats.PUSHED) {
            throw new IllegalStateException(call + " in state " + status);
        }
    }

    private void report(boolean async, Runnable event) {
        if (async) {
            handler.post(event);
        } else {
            event.run();
        }
    }
}
