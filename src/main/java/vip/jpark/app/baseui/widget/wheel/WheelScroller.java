/*
 * Turns touch input and Scroller animations into one pixel offset for a WheelView; the offset
 * grows as the list moves up, and each item spans wheelView.itemHeight pixels. Drags move the
 * offset directly, and a release either flings or snaps. The view's computeScroll calls
 * animateScroll on every frame until the animation ends and a last snap lines the offset up with
 * an item. Each change goes through shiftOffset or stopAndClamp, which clamp the offset against 0
 * and the last item's position and report the index to the listener.
 */
package vip.jpark.app.baseui.widget.wheel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

public class WheelScroller extends Scroller {

    final WheelView wheelView;
    //偏移量
    private int offset;
    private boolean isScrolling;
    private float lastY;
    private int lastIndex;
    OnWheelChangedListener listener;
    private VelocityTracker velocityTracker;

    public WheelScroller(Context context, WheelView wheelView) {
        super(context);
        this.wheelView = wheelView;
    }

    /**
     * getCurrY is an absolute position, so only the difference is applied, which lets shiftOffset
     * clamp and notify. A fling that runs past either end keeps going inside Scroller while offset
     * stays pinned.
     */
    public void animateScroll() {
        if (isScrolling) {
            isScrolling = computeScrollOffset();
            int newOffset = getCurrY();
            shiftOffset(newOffset - offset);

            if (isScrolling) {
                wheelView.postInvalidate();
            } else {
                snapToItem();
            }
        }
    }

    /**
     * Rounds the offset to the nearest item and wraps it into range. For example, itemHeight 50
     * and offset 130 give (130+25)/50 = 3.
     */
    public int getCurrentIndex() {
        int itemHeight = wheelView.itemHeight;
        int itemCount = wheelView.getItemSize();

        if (itemCount == 0) {
            return 0;
        }
        int i;
        if (offset < 0) {
            //offset是已经滚动的距离
            i = (offset - itemHeight / 2) / itemHeight;
        } else {
            i = (offset + itemHeight / 2) / itemHeight;
        }
        int index = i % itemCount;
        if (index < 0) {
            index += itemCount;
        }
        return index;
    }

    public int getWholeItemOffset() {
        int itemHeight = wheelView.itemHeight;
        return itemHeight == 0 ? 0 : offset / itemHeight;
    }

    public int getRemainderOffset() {
        int itemHeight = wheelView.itemHeight;
        return itemHeight == 0 ? 0 : offset % itemHeight;
    }

    /**
     * Moves to the nearest item boundary over 400 ms. With itemHeight 50, offset 110 leaves
     * remainder 10 and scrolls back to 100, while offset 130 leaves 30 and scrolls on to 150. A
     * zero remainder starts nothing, which ends the animateScroll loop.
     */
    void snapToItem() {
        int itemHeight = wheelView.itemHeight;
        //向上滑的时候是正
        int remainder = offset % itemHeight;

        if (remainder > 0 && remainder < itemHeight / 2) {
            isScrolling = true;
            startScroll(0, offset, 0, -remainder, 400);
            wheelView.invalidate();
        } else if (remainder >= itemHeight / 2) {
            isScrolling = true;
            startScroll(0, offset, 0, itemHeight - remainder, 400);
            wheelView.invalidate();
        } else if (remainder < 0 && remainder > -itemHeight / 2) {
            isScrolling = true;
            startScroll(0, offset, 0, -remainder, 400);
            wheelView.invalidate();
        } else if (remainder <= -itemHeight / 2) {
            isScrolling = true;
            startScroll(0, offset, 0, (-itemHeight) - remainder, 400);
            wheelView.invalidate();
        }
    }

    /**
     * The listener is called on every offset change, even when the old and new index are the same.
     */
    void notifyIndexChanged() {
        int oldIndex = lastIndex;
        int newIndex = getCurrentIndex();
        lastIndex = newIndex;
        OnWheelChangedListener listener = this.listener;
        if (listener != null) {
            listener.onWheelChanged(wheelView, oldIndex, newIndex);
        }
    }

    /**
     * Used when the data changes, so a shorter list pulls the offset back onto its last item
     * before the index is reported.
     */
    public void stopAndClamp() {
        isScrolling = false;
        int itemSize = wheelView.getItemSize();
        int maxY = (itemSize - 1) * wheelView.itemHeight;
        int minY = 0;
        //钳制offset
        if (offset > maxY) {
            offset = maxY;
        } else if (offset < minY) {
            offset = minY;
        }
        notifyIndexChanged();
        forceFinished(true);
    }

    private void shiftOffset(int delta) {
        offset += delta;
        int maxY = (wheelView.getItemSize() - 1) * wheelView.itemHeight;
        int minY = 0;
        if (offset < minY) {
            offset = minY;
        } else if (offset > maxY) {
            offset = maxY;
        }

        notifyIndexChanged();
    }

    /**
     * An index past either end is clamped as the offset moves. The animated path only starts the
     * Scroller and relies on computeScroll to apply it.
     */
    public void scrollToIndex(int index, boolean animated) {
        int targetOffset = index * wheelView.itemHeight;
        int scrollDistance = targetOffset - offset;
        if (scrollDistance == 0) {
            return;
        }
        if (animated) {
            isScrolling = true;
            startScroll(0, offset, 0, scrollDistance, 400);
            wheelView.invalidate();
        } else {
            shiftOffset(scrollDistance);
            wheelView.invalidate();
        }
    }

    /**
     * Returns true for every event, so the view keeps the whole gesture.
     */
    public boolean handleTouch(MotionEvent event) {
        if (velocityTracker == null) {
            //VelocityTracker 速度追踪器
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            forceFinished(true);
            isScrolling = false;
        } else if (action == MotionEvent.ACTION_UP) {
            //计算出来每秒滑动多少像素
            velocityTracker.computeCurrentVelocity(1000);
            float velocityY = velocityTracker.getYVelocity();
            if (Math.abs(velocityY) > 0) {
                isScrolling = true;
                // A finger moving down gives positive velocity, so the sign is flipped to make the
                // offset fall. The fling bounds are left open because shiftOffset does the
                // clamping.
                fling(0, offset, 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                wheelView.invalidate();
            } else {
                snapToItem();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            snapToItem();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float nowY = event.getY();
            float distance = nowY - lastY;
            // Dragging up gives a negative distance and so a larger offset. The cast keeps whole
            // pixels only.
            int delta = (int) distance;
            if (delta != 0) {
                shiftOffset(-delta);
                wheelView.invalidate();
            }

            lastY = nowY;
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        return true;
    }

}
