/*
 * Keeps one process-wide floating window that shows a shared LiveView as a small overlay above
 * other apps. showWindow sizes the overlay from the current VideoRatio, pins it to the right edge
 * at mid-height, adds it to the WindowManager and installs a touch listener that drags it and
 * snaps it to the nearest side edge on release. A tap is forwarded to the FloatClickListener only
 * while the state is not NORMAL. removeFromWindow detaches the view but keeps it, so a later
 * showWindow can re-add the same player. The fields attached, viewState and layoutParams are
 * shared by these methods and the touch listener.
 */
package vip.jpark.app.live.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.VideoRatio;
import vip.jpark.app.live.bean.ViewInState;
import vip.jpark.app.live.widget.LiveView;

public class FloatWindowManager {

    /**
     * 整个是个全局的单例
     */
    private static volatile FloatWindowManager instance;
    /**
     * Replaced by getLiveView when missing or destroyed; showWindow adds whichever instance is
     * held at that moment.
     */
    private LiveView liveView;
    private WindowManager windowManager = null;
    /**
     * Built fresh by each showWindow, then mutated in place by the touch listener, which only runs
     * after showWindow has assigned it.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Chooses the size formula in updateSize; it only takes effect on the next showWindow, not on
     * an overlay that is already attached.
     */
    private VideoRatio ratio = VideoRatio.MOBILE;
    private FloatClickListener clickListener;
    private int width;
    private int height;
    /**
     * Guards both showWindow and removeFromWindow so the view is never added twice or removed when
     * absent.
     */
    private boolean attached = false;
    /**
     * NORMAL disables dragging and tap forwarding; showWindow sets it to WINDOW.
     */
    private ViewInState viewState = ViewInState.NORMAL;


    /**
     * 用于记录点击的坐标
     */
    private float downX;
    private float downY;
    /**
     * Position of the previous touch event, so each ACTION_MOVE shifts the window by the step
     * since the last event.
     */
    private float lastTouchX;
    private float lastTouchY;

    /**
     * Needs AppUtils.getContext() to be available on first use, because the window service and the
     * LiveView are both created here.
     */
    private FloatWindowManager() {
        windowManager = (WindowManager) AppUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        createLiveView();
    }

    public static FloatWindowManager getInstance() {
        if (null == instance) {
            synchronized (FloatWindowManager.class) {
                if (null == instance) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * All three cases keep a 16:9 shape, for example on a 1080-wide portrait screen: PC gives
     * height 1080/3 = 360 and width 640, while MOBILE gives width 360 and height 640. PC_LAND
     * takes a third of the screen height instead.
     */
    private void updateSize() {
        if (ratio == VideoRatio.PC) {
            height = (int) (ScreenUtils.getScreenWidth(AppUtils.getContext()) / 3f);
            width = (int) (1.7777778f * height);
            LogUtils.info("PC mWidth, mHeight-->" + width + "x" + height);
        } else if (ratio == VideoRatio.PC_LAND) {
            height = (int) (ScreenUtils.getScreenHeight(AppUtils.getContext()) / 3f);
            width = (int) (1.7777778f * height);
            LogUtils.info("PC LAND 屏幕宽高 width, height-->" + ScreenUtils.getScreenWidth(AppUtils.getContext()) + "x" + ScreenUtils.getScreenHeight(AppUtils.getContext()));
            LogUtils.info("PC LAND mWidth, mHeight-->" + width + "x" + height);
        } else {
            width = (int) (ScreenUtils.getScreenWidth(AppUtils.getContext()) / 3f);
            height = (int) (1.7777778f * width);
            LogUtils.info("Mobile mWidth, mHeight-->" + width + "x" + height);
        }
    }

    private void createLiveView() {
        liveView = new LiveView(AppUtils.getContext());
    }

    /*
     *  从Window上移除，暂时移除，还可以在回来
     */
    public void removeFromWindow() {
        if (liveView != null){
            if (attached){
                attached = false;
                viewState = ViewInState.NORMAL;
                liveView.setViewInState(viewState);
                windowManager.removeView(liveView);
            }
        }
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Unlike removeFromWindow, this does not consult attached before asking the WindowManager to
     * remove the view.
     */
    public void forceRemove() {
        if (liveView != null) {
            windowManager.removeView(liveView);
            viewState = ViewInState.NORMAL;
            liveView.setViewInState(viewState);
            attached = false;
        }
    }

    /**
     * 显示小屏
     */
    public void showWindow() {
        // A second call while shown keeps the current size and position; only fields read at event
        // time, such as clickListener, change.
        if (attached){
            return;
        }
        updateSize();

        // 再次确立状态
        setViewState(ViewInState.WINDOW);
        liveView.setOnTouchListener(touchListener);
        // The lambda reads clickListener when the tap happens, so a listener set after the overlay
        // is shown is still the one used.
        liveView.setOnClickListener(v -> {
            if (clickListener != null && viewState != ViewInState.NORMAL) {
                clickListener.onClick(v);
            }
        });
        liveView.setViewInState(ViewInState.WINDOW);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        LogUtils.info("展示宽高 mWidth, mHeight-->" + width + "x" + height);
        layoutParams.gravity = Gravity.TOP | Gravity.START;//窗口左上角为定位点
        // With a 1080x1920 screen and a 360x640 mobile window: x = 1080 - 360 = 720 and y = 960 -
        // 320 = 640, so it sits on the right edge, centred vertically.
        layoutParams.x = getScreenWidth() - width;
        layoutParams.y = getScreenHeight() / 2 - height / 2;
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // earlier releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 悬浮窗不获取焦点，窗口外的触摸事件交给后面的窗口
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // A View can have only one parent, so it is detached from any layout it was placed in
        // before going into the window.
        if (liveView.getParent() != null) {
            ((ViewGroup) liveView.getParent()).removeView(liveView);
        }
        windowManager.addView(liveView, layoutParams);
        attached = true;
    }

    public void setViewState(ViewInState viewState) {
        this.viewState = viewState;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false hands the event to the view's own handling, so the window neither
            // moves nor snaps in NORMAL state.
            if (viewState == ViewInState.NORMAL) {
                return false;
            }
            switch (event.getAction()) {
                // Returning false here lets the clickable view also receive DOWN and track a
                // possible tap.
                case MotionEvent.ACTION_DOWN: {
                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float touchX = event.getRawX();
                    float touchY = event.getRawY();
                    float deltaX = touchX - lastTouchX;
                    float deltaY = touchY - lastTouchY;
                    // The float delta is narrowed to int by the compound assignment, so any
                    // fractional part of each step is dropped.
                    layoutParams.x += deltaX;
                    layoutParams.y += deltaY;
                    windowManager.updateViewLayout(liveView, layoutParams);
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    break;
                }
                // Snaps horizontally only: a release right of the middle pins the window to the
                // right edge, otherwise to x = 0; y stays where it was dropped.
                case MotionEvent.ACTION_UP: {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    if (rawX > getScreenWidth() / 2) {
                        layoutParams.x = getScreenWidth() - width;
                    } else {
                        layoutParams.x = 0;
                    }
                    windowManager.updateViewLayout(liveView, layoutParams);
                    // Returning true when the finger moved more than 6 px on either axis stops the
                    // view from seeing UP, so a drag never counts as a click; a smaller movement
                    // returns false and the tap reaches the click listener.
                    return Math.abs(rawX - downX) > 6 || Math.abs(rawY - downY) > 6;
                }
            }
            return false;
        }
    };

    /**
     * Creates a new LiveView if none is held or the held one reports it is destroyed, so callers
     * always get a usable player.
     */
    public LiveView getLiveView() {
        LogUtils.info("获取直播间容器: mLiveView=" + liveView);
        if (liveView == null) {
            createLiveView();
        }
        if (liveView.isDestroyed()) {
            LogUtils.info("----------播放器销毁:重建");
            createLiveView();
        }
        return liveView;
    }

    /**
     * Reads the display size on each call, so the result follows rotation; showWindow and the snap
     * logic use these values.
     */
    public int getScreenHeight() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public int getScreenWidth() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Has no effect on an attached window until it is removed and shown again.
     */
    public void setRatio(VideoRatio ratio) {
        this.ratio = ratio;
    }

    public void setClickListener(FloatClickListener listener) {
        this.clickListener = listener;
    }

    public ViewInState getViewState() {
        return viewState;
    }

    public interface FloatClickListener {
        void onClick(View view);
    }
}
