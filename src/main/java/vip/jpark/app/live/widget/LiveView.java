/*
 * Hosts a live stream player and the overlays drawn over it: the player view, a black mask, the
 * close control, a tips panel and a loading indicator, added in that order so later ones sit on
 * top. Playback itself goes through LivePlayerPresenter, which the constructor builds right after
 * the player view. A bound LifecycleOwner drives pause, resume and release through the annotated
 * methods, while setViewInState switches between the normal state and the floating-window state.
 * The close listener tears down this view, the floating window, the socket listener and both chat
 * rooms.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.aliyun.player.IPlayer;

import java.lang.ref.WeakReference;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.core.event.LiveCloseEvent;
import vip.jpark.app.live.bean.AliyunScreenMode;
import vip.jpark.app.live.bean.SpeedValue;
import vip.jpark.app.live.bean.ViewInState;
import vip.jpark.app.live.utils.AppDataCache;
import vip.jpark.app.live.utils.ChatRoomManager;
import vip.jpark.app.live.utils.ChatRoomManagerNew;
import vip.jpark.app.live.utils.FloatWindowManager;
import vip.jpark.app.live.utils.LivePlayerPresenter;
import vip.jpark.app.live.utils.LiveSocketManager;
import vip.jpark.app.live.widget.liveroom.AliyunVodPlayerView;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;
import vip.jpark.app.res.DrawableRes;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;
import vip.jpark.app.live.callback.ReadyListener;

/**
 * 直播
 */
public class LiveView extends FrameLayout implements ReadyListener, LifecycleObserver {
    public AliyunVodPlayerView playerView;
    public LivePlayerPresenter presenter;
    private LoadingView loadingView;

    //黑色遮罩
    private View maskView;

    /**
     * Held weakly so this view does not keep the owner reachable; cleared and set to null in
     * onDestroy.
     */
    private WeakReference<LifecycleOwner> lifecycleOwner;
    private View showTips;

    private TextView tipsText;
    /**
     * Set in onDestroy and never reset, so a destroyed view reports true from then on.
     */
    private boolean destroyed = false;

    /**
     * Chosen by setViewInState; in WINDOW the loading listener shows only a spinner and ignores
     * progress.
     */
    private ViewInState viewInState = ViewInState.NORMAL;

    /**
     * Shared by the close control and the tips panel's close button. A LiveCloseEvent is posted
     * only when the presenter's playlist is empty. onDestroy runs first, releasing the player and
     * detaching this view, before the floating window is removed and the socket listener and chat
     * rooms are let go.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(presenter.isPlaylistEmpty()){
                EventBusUtils.post(new LiveCloseEvent());
            }
            onDestroy();
            FloatWindowManager.getInstance().removeFromWindow();
            LiveSocketManager.getInstance().updateListener();
            ChatRoomManager.Companion.getInstance().exitCurrentRoom();
            ChatRoomManagerNew.Companion.getInstance().exitRoom();
        }
    };
    private View closeView;

    public LiveView(Context context) {
        super(context);
        // Order matters: initPlayerView creates the presenter that initPlayerListeners registers
        // on, so swapping them would leave presenter null.
        initPlayerView();
        initMaskView();
        initCloseView();
        initTipsView();
        initPlayerListeners();
    }

    private void initCloseView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With attachToRoot true the inflater returns this view, so the lookup searches all of its
        // children.
        View view = layoutInflater.inflate(LayoutRes.live_controll_liveview, this, true);
        closeView = view.findViewById(ResourceIds2.wrap_close);
        closeView.setOnClickListener(closeClickListener);
    }

    private void initPlayerListeners() {
        loadingView = new LoadingView(getContext());
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(loadingView, layoutParams);
        loadingView.setVisibility(View.GONE);

        // The first rendered frame hides the loading indicator and the mask and reveals the
        // player.
        presenter.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                loadingView.hide();
                maskView.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
            }
        });

        // This listener is not set on the presenter here; it is stored in AppDataCache under the
        // key "LOADDING" for whatever reads that key. In WINDOW state loading shows only the
        // spinner and progress updates are skipped; in other states each begin or progress call
        // shows the view, with the percentage text on progress.
        AppDataCache.getInstance().put("LOADDING", new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (loadingView != null) {
                    if (viewInState == ViewInState.WINDOW) {
                        loadingView.showSpinner();
                    } else {
                        loadingView.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                if (loadingView != null && viewInState != ViewInState.WINDOW) {
                    loadingView.setVisibility(VISIBLE);
                    loadingView.setProgress(i);
                }
            }

            @Override
            public void onLoadingEnd() {
                if (loadingView != null) {
                    loadingView.hide();
                }
            }
        });
    }

    private void initMaskView() {
        maskView = new View(getContext());
        maskView.setBackgroundColor(Color.BLACK);
        addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setVisibility(View.GONE);
    }

    private void initTipsView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(LayoutRes.live_window_tips_view, this, true);
        showTips = view.findViewById(ResourceIds2.tipFl);
        tipsText = view.findViewById(ResourceIds2.tvTips);
        View tipClose = view.findViewById(ResourceIds2.tipClose);
        tipClose.setOnClickListener(closeClickListener);
        // Tapping the panel itself only shows a toast that the room has been closed; closing goes
        // through tipClose.
        showTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("主播已关闭直播间");
            }
        });
    }

    /**
     * Builds a fresh presenter for the current playerView; the rendering-start listener from the
     * constructor is registered on whichever presenter existed at that time.
     */
    public void initPresenter() {
        presenter = new LivePlayerPresenter(playerView);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isPlaying() {
        return presenter.isPlaying();
    }

    public long getPlayDuration() {
        return presenter.getDuration();
    }

    public LiveWindowParams getRoomData() {
        return presenter.getParams();
    }

    public ViewInState getViewInState() {
        return viewInState;
    }

    /**
     * 主动关闭窗口
     */
    public boolean closeOverlayIfShowing() {
        // Returns true only when a floating window was attached and has now been removed.
        if (FloatWindowManager.getInstance().isAttached()) {
            FloatWindowManager.getInstance().removeFromWindow();
            return true;
        }
        return false;
    }

    public void unbindLifecycle() {
        // Checks the referent as well, since the owner may already have been collected.
        if (lifecycleOwner != null && lifecycleOwner.get() != null) {
            lifecycleOwner.get().getLifecycle().removeObserver(this);
        }
    }

    /**
     * 设置主播离开提示界面
     */
    public void showTips() {
        // Pauses playback, then shows the host-left panel if it was found.
        pausePlayer();
        if (showTips != null) {
            showTips.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the cover image and a text-free spinner, then after 1500 ms on the main thread asks
     * the presenter to prepare the source again.
     */
    public void restartPlayAfterDelay() {
        playerView.setCoverResource(DrawableRes.live_cover_res);
        loadingView.showSpinner();
        ThreadUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                //开始或超时重播
                presenter.prepareSource();
            }
        }, 1500L);
    }

    /**
     * Runs on the owner's ON_DESTROY and also from the close listener. It releases the player,
     * hides the tips panel, marks the view destroyed, detaches it from a ViewGroup parent and
     * drops the lifecycle binding.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        releasePlayer();

        if (showTips != null) {
            showTips.setVisibility(GONE);
        }
        destroyed = true;
        if (getParent() != null) {
            LogUtils.info("----------OnLifecycleEvent remove:" + getParent());
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                LogUtils.info("----------OnLifecycleEvent remove" + parent);
                parent.removeView(this);
            }
        }
        LogUtils.info("OnLifecycleEvent 关闭释放");
        // Must come before the reference is cleared, because unbindLifecycle reads it to remove
        // the observer.
        unbindLifecycle();
        if (lifecycleOwner != null) {
            lifecycleOwner.clear();
            lifecycleOwner = null;
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        LogUtils.info("OnLifecycleEvent onResume");
        resumePlayer();
    }

    /**
     * Pauses on ON_STOP rather than ON_PAUSE; playback resumes on ON_RESUME.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogUtils.info("OnLifecycleEvent onStop");
        pausePlayer();
    }

    public void setLiveData(LiveWindowParams params) {
        presenter.setParams(params);
    }

    public void setPlayerSpeed(float speed) {
        // Only an exact 1f maps to Normal; any other value, for example 0.5f or 1.5f, maps to
        // Twice.
        if (playerView != null)
            playerView.changeSpeed(speed == 1f ? SpeedValue.Normal : SpeedValue.Twice);
    }

    /**
     * WINDOW unbinds the lifecycle so the owner's stop and destroy no longer pause or release the
     * player, and shows the close control. Any other state hides a visible tips panel and the
     * close control. The presenter is told of the new state last.
     */
    public void setViewInState(ViewInState state) {
        viewInState = state;
        if (state == ViewInState.WINDOW) {
            unbindLifecycle();
            if (closeView != null) {
                closeView.setVisibility(VISIBLE);
            }
        } else {
            if (showTips.getVisibility() == VISIBLE) {
                showTips.setVisibility(GONE);
            }
            if (closeView != null) {
                closeView.setVisibility(GONE);
            }
        }
        presenter.onViewStateChanged(state);
    }

    public void initPlayerView() {
        // Built with the context from AppUtils rather than this view's context, and sized to fill
        // the whole frame.
        playerView = new AliyunVodPlayerView(AppUtils.getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(playerView, layoutParams);
        initPresenter();
    }

    public void releasePlayer() {
        presenter.release();
    }

    public void pausePlayer() {
        presenter.pause();
    }

    public void onStateChanged(boolean needLoadLiveStartTime) {

    }

    public void onAvailabilityChanged(boolean available) {

    }

    public void onReady() {

    }

    /**
     * Null is ignored. After binding, the owner's resume, stop and destroy events reach onResume,
     * onStop and onDestroy.
     */
    public void bindLifecycle(LifecycleOwner owner) {
        if (owner != null) {
            lifecycleOwner = new WeakReference<>(owner);
            owner.getLifecycle().addObserver(this);
        }
    }

    /**
     * While connecting, the tips panel turns black with a connecting message and the close control
     * is hidden. Passing false only hides the panel; the message, background and close control
     * stay as they were.
     */
    public void setConnecting(boolean isConnecting) {
        if (showTips != null) {
            if (isConnecting) {
                showTips.setVisibility(View.VISIBLE);
                tipsText.setText("主播正在连线中, 请稍后重试");
                if (closeView != null) {
                    closeView.setVisibility(View.GONE);
                }
                showTips.setBackgroundColor(Color.BLACK);
            } else {
                showTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Portrait uses the Small screen mode and landscape uses Full; isReverse is passed through
     * unchanged.
     */
    public void switchToPortrait(boolean isReverse) {
        playerView.changeScreenMode(AliyunScreenMode.Small, isReverse);
    }

    public void switchToLandscape(boolean isReverse) {
        playerView.changeScreenMode(AliyunScreenMode.Full, isReverse);
    }

    public void resumePlayer() {
        presenter.resume();
    }

}
