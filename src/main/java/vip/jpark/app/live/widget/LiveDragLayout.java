/*
 * Lets the user drag the child with id live_app_controller_view sideways with a ViewDragHelper,
 * then snaps it to left 0 or to the screen width on release. The helper is created in
 * onAttachedToWindow, so touch handling and computeScroll depend on the layout being attached
 * first. When settling stops, computeScroll records the controller's left and top, and onLayout
 * re-applies them so a relayout does not undo the drag. onTouchEvent also spots short taps and
 * passes them to the TouchCallback.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.res.ViewIds;
import vip.jpark.app.live.callback.TouchCallback;

public class LiveDragLayout extends ConstraintLayout {

    private View controllerView;

    private ViewDragHelper dragHelper;
    /**
     * onViewDragStateChanged sets this to true when the helper goes idle with the captured view at
     * left 0, and to false while dragging or settling.
     */
    boolean atEdge;
    int controllerLeft;
    int controllerTop;
    /**
     * Stays false until the first computeScroll that is not settling. Until then onLayout leaves
     * the controller where the layout puts it.
     */
    private boolean controllerPositionStored;
    private TouchCallback cameraFocusListener;

    public LiveDragLayout(Context context) {
        super(context);
    }


    public LiveDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the view one step and returns true while more steps remain.
        // postInvalidate then triggers the next computeScroll, so the settle runs frame by frame.
        if (dragHelper.continueSettling(true)) {
            postInvalidate();
        } else {
            controllerLeft = getControllerView().getLeft();
            controllerTop = getControllerView().getTop();
            controllerPositionStored = true;
        }
    }

    /**
     * Looked up lazily and cached once found. It is null if called before the child exists.
     */
    public View getControllerView() {
        if (controllerView == null) {
            controllerView = findViewById(ViewIds.live_app_controller_view);
        }
        return controllerView;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragCallback());
        // 2 is ViewDragHelper.EDGE_RIGHT. A drag starting at the right edge reaches
        // onEdgeDragStarted, which captures the controller.
        dragHelper.setEdgeTrackingEnabled(2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LogUtils.info("mControlView = " + controllerView);
    }

    private long downTime = 0;
    private long upTime = 0;
    private float downX = 0;
    private float downY = 0;
    private float upX = 0;
    private float upY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtils.info("onInterceptTouchEvent");
        final int action = MotionEventCompat.getActionMasked(ev);
        // On up or cancel, the helper drops its drag state and the event is not intercepted, so
        // children still receive it.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout puts the controller back at its laid-out position. Offsetting by the
        // difference to the stored left/top keeps it where the last settle left it.
        if (controllerPositionStored) {
            // Example: stored left 540 and left 0 after layout gives an offset of +540.
            getControllerView().offsetLeftAndRight(controllerLeft - getControllerView().getLeft());
            getControllerView().offsetTopAndBottom(controllerTop - getControllerView().getTop());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and UP are handled, by comparing raw actions. Other actions go straight to the
        // helper.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                upX = event.getX();
                upY = event.getY();
                // A press counts as a tap only if it is released within 200 ms, with upX and upY
                // each less than 10 px away from downX and downY.
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    if (upTime - downTime < 200) {
                        if (cameraFocusListener != null) {
                            cameraFocusListener.onTouch(event);
                        }
                    }
                }
                break;
        }
        LogUtils.info("onTouchEvent:" + event.getX() + "," + event.getY());
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout. Every event is also
        // fed to dragHelper, which drives the drag.
        return true;
    }

    public void setCameraFocusListner(TouchCallback focusListner) {
        this.cameraFocusListener = focusListner;
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        private int capturedLeft;
        /**
         * Read once, when the callback is built in onAttachedToWindow.
         */
        private int screenWidth = ScreenUtils.getScreenWidth(getContext());

        // view position changed
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            LogUtils.info("onViewPositionChanged");
            LogUtils.info("拖动left = " + left);
            // Keeps the last left reported during the drag, for onViewReleased's distance check.
            capturedLeft = left;
        }

        // only the controller view may be captured
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getControllerView();
        }

        // drag state changed
        @Override
        public void onViewDragStateChanged(int state) {
            // 1 and 2 are STATE_DRAGGING and STATE_SETTLING. Any other value here is STATE_IDLE.
            if (state == 1 || state == 2) {
                atEdge = false;
            } else {
                View captured = dragHelper.getCapturedView();
                if (captured != null && captured.getLeft() == 0) {
                    atEdge = true;
                }
            }
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            LogUtils.info("onEdgeTouched");
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        // settle to the right edge or back to the start, depending on how far it was dragged
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            LogUtils.info("onViewReleased");
            // Example: with screenWidth 1080, a left of 600 (at least 540) settles at 1080, while
            // a left of 300 settles back at 0. The top is settled to 0 in both cases.
            if (Math.abs(capturedLeft) >= screenWidth / 2) {
                dragHelper.settleCapturedViewAt(screenWidth, 0);
            } else {
                dragHelper.settleCapturedViewAt(0, 0);
            }

            // Starts the computeScroll loop that carries out the settle.
            postInvalidate();
        }

        @Override
        public boolean onEdgeLock(int edgeFlags) {
            LogUtils.info("onEdgeLock");
            return super.onEdgeLock(edgeFlags);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            LogUtils.info("onEdgeDragStarted");
            // Captures the controller even when the touch did not start on it. A right-edge drag
            // therefore moves the controller too.
            dragHelper.captureChildView(getControllerView(), pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return super.getViewHorizontalDragRange(child);
        }

        // clamp the position so it never goes below 0
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (left <= 0)
                return 0;
            return left;
        }
    }
}
