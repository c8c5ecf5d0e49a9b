/*
 * Keeps a wheel's position as a pixel offset from the first item and moves it through drags,
 * flings and programmatic scrolls. LiveWheelView forwards touches to handleTouchEvent and calls
 * updateScroll from computeScroll. Each animation frame copies the Scroller's Y into the offset.
 * When the animation ends, snapToItem starts a short scroll to the nearest row. Every offset
 * change goes through adjustScroll or resetScroll, which clamp the offset to the list's range and
 * notify the listener.
 */
package vip.jpark.app.live.widget.timepicker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

/**
 * 直播带货 - 滚动选择器。
 */
public class WheelScroller extends Scroller {
	/**
	 * Index last sent to the listener; it is reported as preIndex on the next call.
	 */
	private int lastIndex;
	private float lastTouchY;
	final LiveWheelView wheelView;
	/**
	 * Pixels scrolled from item 0; item i is centred at i times itemHeight.
	 */
	private int scrollOffset;
	OnWheelChangedListener changedListener;
	private VelocityTracker velocityTracker;
	/**
	 * True while a fling, snap or smooth scroll should drive the offset through updateScroll.
	 */
	private boolean isScrolling;

	public WheelScroller(Context context, LiveWheelView wheel) {
		super(context);
		wheelView = wheel;
	}

	public void updateScroll() {
		if (isScrolling) {
			// Each frame sets the offset to the Scroller's Y and then clamps it. After the
			// animation ends, snapToItem may start a new scroll and set isScrolling again; its
			// invalidate makes computeScroll call back in.
			isScrolling = computeScrollOffset();
			adjustScroll(getCurrY() - scrollOffset);
			if (isScrolling) {
				wheelView.postInvalidate();
			} else {
				snapToItem();
			}
		}
	}

	public int getCurrentItemIndex() {
		int itemHeight = wheelView.itemHeight;
		int itemSize = wheelView.getItemSize();
		if (itemSize == 0) {
			return 0;
		}
		// Rounds to the nearest row. With itemHeight 40, offset 100 gives (100 + 20) / 40 = 3 and
		// offset 90 gives 2. The modulo and the sign fix keep the result within 0 to itemSize - 1.
		int index = scrollOffset < 0 ? (scrollOffset - itemHeight / 2) / itemHeight : (scrollOffset + itemHeight / 2) / itemHeight;
		index = index % itemSize;
		if (index < 0) index += itemSize;
		return index;
	}

	public int getScrollIndex() {
		int itemHeight = wheelView.itemHeight;
		// Truncates, unlike getCurrentItemIndex. Offset 100 gives row 2 with a remainder of 20,
		// which onDraw uses to position the rows.
		return itemHeight == 0 ? 0 : scrollOffset / itemHeight;
	}

	public int getScrollRemainder() {
		int itemHeight = wheelView.itemHeight;
		return itemHeight == 0 ? 0 : (scrollOffset % itemHeight);
	}

	/**
	 * Example with itemHeight 40: a remainder of 10 scrolls back 10, and remainders of 20 or 30
	 * scroll forward 20 or 10. A remainder of 0 starts nothing, which ends the updateScroll loop.
	 */
	void snapToItem() {
		int remainder = scrollOffset % wheelView.itemHeight;
		// 根据偏移量决定滚动方向
		if (remainder > 0 && remainder < wheelView.itemHeight / 2) {
			isScrolling = true;
			startScroll(0, scrollOffset, 0, -remainder, 400);
			wheelView.invalidate();
		} else if (remainder >= wheelView.itemHeight / 2) {
			isScrolling = true;
			startScroll(0, scrollOffset, 0, wheelView.itemHeight - remainder, 400);
			wheelView.invalidate();
		} else if (remainder < 0 && remainder > -wheelView.itemHeight / 2) {
			isScrolling = true;
			startScroll(0, scrollOffset, 0, -remainder, 400);
			wheelView.invalidate();
		} else if (remainder <= -wheelView.itemHeight / 2) {
			isScrolling = true;
			startScroll(0, scrollOffset, 0, -wheelView.itemHeight - remainder, 400);
			wheelView.invalidate();
		}
	}

	/**
	 * Fires on every call, even when the index did not change.
	 */
	void notifyIndexChanged() {
		int oldIndex = lastIndex;
		lastIndex = getCurrentItemIndex();
		if (changedListener != null) {
			changedListener.onWheelChanged(wheelView, oldIndex, lastIndex);
		}
	}

	/**
	 * Keeps the offset where the new list is long enough, so the same row stays selected.
	 * Otherwise the offset lands on the last row. Any running animation is stopped.
	 */
	public void resetScroll() {
		isScrolling = false;
		int maxScroll = (wheelView.getItemSize() - 1) * wheelView.itemHeight;
		if (scrollOffset > maxScroll) {
			scrollOffset = maxScroll;
		} else if (scrollOffset < 0) {
			scrollOffset = 0;
		}
		notifyIndexChanged();
		forceFinished(true);
	}

	/**
	 * maxScroll is the offset that centres the last item: 10 items of 40 pixels give 360.
	 */
	private void adjustScroll(int delta) {
		scrollOffset += delta;
		int maxScroll = (wheelView.getItemSize() - 1) * wheelView.itemHeight;
		if (scrollOffset < 0) {
			scrollOffset = 0;
		} else if (scrollOffset > maxScroll) {
			scrollOffset = maxScroll;
		}
		notifyIndexChanged();
	}

	public void scrollToIndex(int position, boolean smooth) {
		// The destination is not clamped here. A smooth scroll past either end is clamped frame by
		// frame in updateScroll, and the immediate path is clamped by adjustScroll. Nothing is
		// notified when the offset is already there.
		int destination = position * wheelView.itemHeight;
		int delta = destination - scrollOffset;
		if (delta == 0) {
			return;
		}
		if (smooth) {
			isScrolling = true;
			startScroll(0, scrollOffset, 0, delta, 400);
			wheelView.invalidate();
		} else {
			adjustScroll(delta);
			wheelView.invalidate();
		}
	}

	public boolean handleTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
			// Down stops any running animation, so the finger takes over at the current offset.
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				isScrolling = false;
				forceFinished(true);
				break;
			case MotionEvent.ACTION_MOVE:
				float currentY = event.getY();
				int deltaY = (int) (currentY - lastTouchY);
				if (deltaY != 0) {
					// Negated because dragging the finger down moves to earlier items.
					adjustScroll(-deltaY);
					wheelView.invalidate();
				}
				lastTouchY = currentY;
				break;
			case MotionEvent.ACTION_UP:
				// Velocity in pixels per second, negated for the same reason as the drag delta.
				// The fling bounds are unlimited because adjustScroll clamps the offset on each
				// frame.
				velocityTracker.computeCurrentVelocity(1000);
				float velocityY = velocityTracker.getYVelocity();
				if (Math.abs(velocityY) > 0) {
					isScrolling = true;
					fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
					wheelView.invalidate();
				} else {
					snapToItem();
				}
				// 抬起后同样回收速度追踪器
			case MotionEvent.ACTION_CANCEL:
				// Up falls through to here only so the tracker is recycled; it has already snapped
				// or flung above, so only cancel snaps here.
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					snapToItem();
				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
		}
		// Consumes every event so the wheel receives the rest of the gesture.
		return true;
	}
}
