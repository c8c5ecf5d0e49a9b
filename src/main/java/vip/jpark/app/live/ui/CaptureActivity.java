/*
 * Runs the broadcaster's side of a live room: a full-screen SurfaceView shows the camera preview,
 * and a LivePusher built from the room's push URL streams it. Pushing starts through
 * presenter.startLive and then onLiveStarted. It stops and restarts with connectivity changes and
 * pauses in onStop. A LiveStopEvent received after such a stop sets resumePushPending so that
 * onResume pushes again. Whether the live has started is read from the start button's visibility,
 * and a pinch-zoom GestureController and a scale bar both drive the pusher's zoom.
 */
package vip.jpark.app.live.ui;

import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.SurfaceStatus;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.NetworkUtil;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.core.event.LiveStopEvent;
import vip.jpark.app.live.utils.GestureController;
import vip.jpark.app.live.utils.LivePusher;
import vip.jpark.app.live.utils.LiveSocketManager;
import vip.jpark.app.live.widget.liveroom.LiveRoomControllerView;
import vip.jpark.app.res.StringRes;
import vip.jpark.app.res.ViewIds;
import vip.jpark.app.live.callback.ActionCallback;
import vip.jpark.app.live.callback.CallbackUtils;
import vip.jpark.app.live.callback.ResultCallback;
import vip.jpark.app.live.callback.TouchCallback;
import vip.jpark.app.live.callback.IndexListener2;

@Route(path = "/live/capture")
public class CaptureActivity extends LiveRoomActivity
{
    private SurfaceView surfaceView;
    LivePusher pusher;
    private GestureController gestureHandler;
    private Disposable disposable;
    /**
     * Tracks the preview surface's lifecycle so the preview is started only on the first creation.
     */
    private SurfaceStatus surfaceStatus = SurfaceStatus.UNINITED;
    private String networkLogTag = "ReactiveNetwork";

    /**
     * Installed by onLiveStarted. Its onSuccess shows the start toast once, hides the loading
     * dialog and switches the controller to the started state.
     */
    ResultCallback pushCallback = new ResultCallback() {
        @Override
        public void onStart() {
            CallbackUtils.attach(this);
        }

        @Override
        public void onSuccess() {
            showLiveStartToast();
            LoadDialog.dismiss(mContext);
            liveRoomView.showLiveStarted();
        }

        @Override
        public void onError() {
            LoadDialog.dismiss(mContext);
        }

    };
    /**
     * Limits the start toast to one showing per page, even if pushing succeeds again after a
     * reconnect.
     */
    private boolean liveStartShown = false;

    private void subscribeNetwork()
    {
        ReactiveNetwork.observeNetworkConnectivity(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Connectivity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Connectivity networkState) {
                    // Before the broadcast begins, connectivity changes are ignored so the pusher
                    // is not started early.
                    if (liveRoomView.isStartButtonVisible()) {
                        LogUtils.info(networkLogTag, "开始按钮存在, 不处理网络状态");
                        return;
                    }
                    if (networkState.detailedState() == NetworkInfo.DetailedState.CONNECTED)
                    {
                        LiveSocketManager.getInstance().reconnect();
                        requestData();
                        LogUtils.info(networkLogTag, "网络已连接-->开始推流");

                        // Skips a second startPush when the pusher already reports PUSHED.
                        if (pusher.getStatus() == AlivcLivePushStats.PUSHED) return;
                        pusher.startPush();
                    }
                    else if (networkState.detailedState() == NetworkInfo.DetailedState.DISCONNECTED || networkState.detailedState() == NetworkInfo.DetailedState.BLOCKED
                        || networkState.detailedState() == NetworkInfo.DetailedState.IDLE)
                    {
                        // IDLE counts as a failure here alongside disconnected and blocked; each
                        // one stops the push until CONNECTED arrives again.
                        LogUtils.info(networkLogTag, "网络故障-->断开推流");
                        ToastUtil.showShortText("网络故障, 请检查网络连接");
                        pusher.stopPush();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    private boolean isLiveStarted() {
        // The page treats a hidden start button as a started live, and the lifecycle and network
        // code relies on this.
        return !liveRoomView.isStartButtonVisible();
    }

    private void showLiveStartToast() {
        if (!liveStartShown) {
            ToastUtil.show("直播开始");
            liveStartShown = true;
        }
    }


    @Override
    public void onLiveStarted()
    {
        // The callback is swapped before pushing, so the success of this push runs pushCallback
        // rather than the one set in initData.
        pusher.setCallback(pushCallback);
        pusher.startPush();
    }

    @Override
    public void initData()
    {
        super.initData();
        subscribeSocket();
        // Built from surfaceView, which initView creates, and from the room's push URL and id.
        pusher = new LivePusher(surfaceView, roomData.pushurl, roomData.roomid);
        // Rooms with liveStatus 0 show a loading dialog and push from the callback's onStart.
        // Other values get empty push callbacks and set up zoom gestures once the preview starts.
        if (roomData.liveStatus == 0)
        {
            LoadDialog.showLoading(mContext);
            pusher.setCallback(new ResultCallback() {
                @Override
                public void onStart()
                {
                    LogUtils.info("主播页面:" + isStoppedByLifecycle);
                    // After a lifecycle stop of a started live, restarting is left to onResume, so
                    // onStart does not push.
                    if (isStoppedByLifecycle && isLiveStarted()) {
                        return;
                    }
                    try {
                        // isPushing prevents a duplicate start; a failure in startPush is only
                        // printed.
                        if (!pusher.isPushing()) {
                            pusher.startPush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess() {
                    LoadDialog.dismiss(mContext);
                }

                @Override
                public void onError() {
                    LoadDialog.dismiss(mContext);
                }

            });
        }
        else
        {
            pusher.setCallback(new ResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
            pusher.setPreviewCallback(new ActionCallback() {
                @Override
                public void onTrigger()
                {
                    LogUtils.info("onPreviewStarted --- capture");
                    // Built only after the preview starts, with getMaxZoom as the zoom limit.
                    gestureHandler = new GestureController(mContext, pusher.getMaxZoom());
                    gestureHandler.setZoomListener(new IndexListener2() {
                        @Override
                        public void onIndexChanged(int index) {
                            // -1 resets the zoom to 1; any other index is passed through as the
                            // zoom value.
                            if (index == -1) {
                                pusher.setZoom(1);
                            } else {
                                pusher.setZoom(index);
                            }
                        }
                    });

                    // Both touch listeners return false, so the pager and the message list still
                    // handle the touches that the gesture controller watches.
                    viewPager.setOnTouchListener((view, e) -> {
                        gestureHandler.onTouchEvent(e);
                        return false;
                    });
                    liveRoomView.getMessageRv().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            gestureHandler.onTouchEvent(event);
                            return false;
                        }
                    });
                }
            });
        }
    }

    @Override
    public void switchSpeed(boolean normalSpeed) {

    }

    @Override
    public void initEvent()
    {
        super.initEvent();
        liveRoomView.setCloseListener(v -> confirmExit());
        liveRoomView.setStartListener(startClickListener);
        liveRoomView.setSwitchCameraListener(v -> pusher.switchCamera());
        pusher.handleEvent(new TouchCallback() {
            @Override
            public void onTouch(MotionEvent event) {

            }
        });
        // Subscribed once per page; onDestroy disposes it.
        subscribeNetwork();

    }


    @Override
    public void onStartLiveFailed() {
        LoadDialog.dismiss(mContext);
    }

    View.OnClickListener startClickListener = v -> {
        // With no network the start request is refused with a toast; otherwise the presenter is
        // asked to start the room.
        if (!NetworkUtil.isNetworkAvailable(false))
        {
            ToastUtil.show(getString(StringRes.live_network_disconnect));
            return;
        }
        presenter.startLive(roomData.roomid);
    };

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
    {

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            // The first creation starts the preview. A surface recreated after destruction only
            // records RECREATED and does not start it again.
            if (surfaceStatus == SurfaceStatus.UNINITED) {
                surfaceStatus = SurfaceStatus.CREATED;
                pusher.startPreview(surfaceView, true);
            } else if (surfaceStatus == SurfaceStatus.DESTROYED) {
                surfaceStatus = SurfaceStatus.RECREATED;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Overwrites CREATED or RECREATED, so surfaceCreated acts only on UNINITED and
            // DESTROYED.
            surfaceStatus = SurfaceStatus.CHANGED;

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceStatus = SurfaceStatus.DESTROYED;
        }

    };

    @Override
    public void initView()
    {
        isAnchor = false;
        super.initView();
        TextView tvLog = findViewById(ViewIds.tvDebug);
        surfaceView = new SurfaceView(mContext);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The camera surface fills contentLayout, and its holder callback drives the preview
        // start.
        contentLayout.addView(surfaceView,params);
        surfaceView.getHolder().addCallback(surfaceCallback);

        setupRoom();
        liveRoomView.setScaleSeekBarListener(new LiveRoomControllerView.OnScaleListener() {
            @Override
            public void onScale(float progress) {
                // Maps the 0–100 bar onto the pusher's range: progress 50 with a max zoom of 8
                // gives level 4.0.
                float value = (progress / 100f) * pusher.getMaxZoom();
                pusher.setZoomLevel(value);
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // The pusher is released before the base teardown, and the network subscription is
        // disposed so its callbacks stop reaching this page.
        pusher.release();
        surfaceView = null;
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void togglePlay(ImageView playIcon) {

    }

    private boolean isStoppedByLifecycle = false;
    private boolean resumePushPending = false;

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.info("onResume-->" + isLiveStarted() + "," + resumePushPending);
        // Pushing resumes only when the live has started and a LiveStopEvent arrived after onStop;
        // both flags are reset before the restart.
        if (isLiveStarted() && resumePushPending) {
            isStoppedByLifecycle = false;
            resumePushPending = false;
            pusher.startPush();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.info("onStop-->" + isLiveStarted());
        // Stops pushing while the page is hidden, but only for a started live;
        // isStoppedByLifecycle lets later events know the stop came from the lifecycle.
        if (isLiveStarted())
        {
            isStoppedByLifecycle = true;
            LogUtils.info("isLifeCycleOnStop:" + isStoppedByLifecycle);
            pusher.stopPush();
        }
    }

    @Override
    protected void confirmExit() {
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
        dialog.setMessage("确认关闭直播吗？");
        dialog.setPositiveButton("确定", v -> {
            // A live that is pushing is closed through the presenter; otherwise the room is left
            // directly.
            forceClosed = true;
            if (pusher.isPushing()) {
                presenter.closeLive(roomData.roomid);
            } else {
                exitRoom();
            }
        });
        dialog.setCancelable(true);
        dialog.setNegativeButton("取消", (View.OnClickListener) null);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushStopNotification(LiveStopEvent event) {
        LogUtils.info("LiveOnStopEvent:" + isStoppedByLifecycle + "," + isLiveStarted());
        LogUtils.info("当前推流状态:" + pusher.getStatus());
        // Only a stop that follows onStop during a started live sets up the resume; other stop
        // events change nothing.
        if (isStoppedByLifecycle && isLiveStarted()) {
            resumePushPending = true;
        }
    }
}
