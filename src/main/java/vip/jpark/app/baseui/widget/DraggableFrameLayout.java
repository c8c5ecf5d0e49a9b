/*
 * Lets the user drag visible children anywhere inside the padded area through a ViewDragHelper,
 * whose callback clamps each move and records the drop point in positions. The two touch overrides
 * feed events to the helper, and onLayout reads positions after the normal FrameLayout pass, so
 * that map is the state shared between dragging and layout.
 */
package vip.jpark.app.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * A full-size overlay whose children (floating buttons) can be dragged anywhere inside it. Touches
 * that miss every child pass through to the views underneath; a child keeps the place it was
 * dragged to across layouts.
 */
public class DraggableFrameLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    /**
     * Keyed by child view, holding {left, top} of the last drop; a child never dragged has no
     * entry and keeps its FrameLayout place.
     */
    private final Map<View, int[]> positions = new HashMap<>();

    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child.getVisibility() == VISIBLE;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the child wholly inside the padding box: with width 1080, no padding and a
                // 150 px wide child, left is held to 0..930.
                return Math.max(getPaddingLeft(), Math.min(left, getWidth() - getPaddingRight() - child.getWidth()));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return Math.max(getPaddingTop(), Math.min(top, getHeight() - getPaddingBottom() - child.getHeight()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A positive range lets the helper start a drag on a child that handles its own
                // clicks.
                return getWidth() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight() - child.getHeight();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Remember where it was left, so a later layout pass does not move it back.
                positions.put(releasedChild, new int[]{releasedChild.getLeft(), releasedChild.getTop()});
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true once the helper sees a drag begin on a child and takes the gesture from it;
        // until then taps still reach the child's own click handling.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down that lands on no child returns false, so this overlay does not claim the gesture
        // and the views beneath get it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && dragHelper.findTopChildUnder((int) event.getX(), (int) event.getY()) == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places every child by gravity first; children with a saved spot are then
        // moved back there at their measured size, so a relayout does not reset them.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] pos = positions.get(child);
            if (pos != null) {
                child.layout(pos[0], pos[1], pos[0] + child.getMeasuredWidth(), pos[1] + child.getMeasuredHeight());
            }
        }
    }
}
