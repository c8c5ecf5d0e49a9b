/*
 * Shows up to four adapter items as a centred stack and lets the user drag the front one sideways
 * to dismiss it. onLayout rebuilds every card from the adapter on each pass unless a card is in
 * flight, so the deck mirrors the adapter's first items. Touch flows from onInterceptTouchEvent,
 * which claims a horizontal drag past the touch slop, to onTouchEvent, which moves and tilts the
 * top card and on release chooses between flyOut and a spring back. While exiting is set, layout
 * and touch are frozen. When the exit animation ends, removeFirstObjectInAdapter is called, and
 * the next layout shows whatever the adapter then holds.
 */
package vip.jpark.app.mall.ui.secret.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A deck of cards from an adapter, top card in front. The top card follows the finger; released
 * past a quarter of the width it flies out to that side, otherwise it springs back. A card that
 * leaves tells the listener, which drops the first item from the adapter.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /** Receives the deck's events. */
    public interface onFlingListener {
        /**
         * Called when a card's exit animation ends, before the left or right exit callback. The
         * view never changes the adapter itself, so the next layout shows the same first item
         * unless this removes it.
         */
        void removeFirstObjectInAdapter();

        /**
         * Gets the adapter's item 0 as it was when the exit started, or null if the adapter was
         * empty then.
         */
        void onLeftCardExit(Object dataObject);

        /**
         * Gets the item captured at the start of the exit, as for onLeftCardExit.
         */
        void onRightCardExit(Object dataObject);

        /**
         * Called from onLayout with the item count when fewer than MAX_VISIBLE items remain. It
         * fires once per distinct count until the count climbs back to MAX_VISIBLE or more.
         */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * During a drag, gets the horizontal offset divided by half the view width, clamped to
         * -1..1, where negative means left. On an 800-wide view, dx 200 gives 0.5. It also gets
         * the touch's y, and gets 0 when a card springs back.
         */
        void onScroll(float scrollProgressPercent, float positionY);
    }

    /**
     * Most cards built per layout; also the count below which onAdapterAboutToEmpty fires.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * Duration in ms of both the fly-out and the spring-back animations.
     */
    private static final long EXIT_DURATION = 200L;

    private Adapter adapter;
    private onFlingListener flingListener;
    /**
     * When false, both touch handlers return false at once so cards can't be dragged; removeCard
     * still works.
     */
    private boolean needSwipe = true;
    /**
     * Card for adapter position 0, set in onLayout; null when the adapter is empty or absent.
     */
    private View topCard;
    /**
     * True from flyOut until its animation ends. It blocks relayout, touch and removeCard so the
     * flying card isn't replaced mid-flight.
     */
    private boolean exiting;
    /**
     * Last count sent to onAdapterAboutToEmpty; -1 means none has been sent since the deck last
     * held MAX_VISIBLE or more.
     */
    private int reportedCount = -1;
    /**
     * Touch-down point; the drag offset in onTouchEvent is measured from downX.
     */
    private float downX, downY;
    private boolean dragging;
    /**
     * Horizontal movement in pixels a gesture must exceed before it counts as a drag.
     */
    private final int touchSlop;

    /**
     * Any data change or invalidation only requests layout, since onLayout rebuilds all cards from
     * the adapter anyway.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    public void setFlingListener(onFlingListener listener) {
        this.flingListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregister from the old adapter so its changes stop relaying out this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    /**
     * No-op, since selection always stays on the top card.
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * Sends the card at this position out of the deck as if swiped left. Only the top card (0) is
     * on the move; other positions are ignored.
     */
    public void removeCard(int position) {
        if (position == 0 && topCard != null && !exiting) {
            flyOut(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A card is still animating out, and rebuilding now would discard it before its listener
        // fires. The old deck is kept until flyOut's requestLayout.
        if (exiting) {
            return;
        }
        // Every pass drops all children and asks the adapter for fresh views.
        removeAllViewsInLayout();
        topCard = null;
        int count = adapter == null ? 0 : adapter.getCount();
        int visible = Math.min(count, MAX_VISIBLE);
        // Back cards are added first so the top card (position 0) is drawn last, in front.
        for (int position = visible - 1; position >= 0; position--) {
            // Passing null as the convertView means no view is recycled by this class.
            View card = adapter.getView(position, null, this);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds without triggering another layout request; index -1 appends, so
            // each later card sits in front of the earlier ones.
            addViewInLayout(card, -1, lp, true);
            measureCard(card, right - left, bottom - top, lp);
            int w = card.getMeasuredWidth();
            int h = card.getMeasuredHeight();
            // Centred: with a 1080-wide view and a 900-wide card, l = (1080 - 900) / 2 = 90.
            int l = (right - left - w) / 2;
            int t = (bottom - top - h) / 2;
            card.layout(l, t, l + w, t + h);
            // Resets drag offset and tilt in case the adapter hands back a view it kept.
            card.setTranslationX(0f);
            card.setRotation(0f);
            if (position == 0) {
                topCard = card;
            }
        }
        // Reported once per adapter size, not on every layout pass.
        if (flingListener != null && count < MAX_VISIBLE && count != reportedCount) {
            reportedCount = count;
            flingListener.onAdapterAboutToEmpty(count);
        } else if (count >= MAX_VISIBLE) {
            reportedCount = -1;
        }
    }

    /**
     * Fixed sizes and MATCH_PARENT give EXACTLY specs, and any other negative size gives AT_MOST
     * the parent size. For example, lp.width 500 gives EXACTLY 500 whatever this view's width.
     */
    private void measureCard(View card, int width, int height, LayoutParams lp) {
        int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(width, lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        int hs = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(height, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        card.measure(ws, hs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing to intercept without a card, with swiping off, or mid-exit, so children keep the
        // gesture.
        if (!needSwipe || topCard == null || exiting) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here because onTouchEvent may never see this
                // ACTION_DOWN if a child consumes it.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Vertical motion is ignored, so vertical scrolling inside a card still reaches
                // the child. Once dx passes the slop, the gesture is taken and later events go to
                // onTouchEvent.
                dragging = Math.abs(ev.getX() - downX) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!needSwipe || topCard == null || exiting) {
            return false;
        }
        // dx is relative to the last down point recorded by either handler.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returning true keeps the gesture coming here when no child took the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                topCard.setTranslationX(dx);
                // Tilt grows by 15 degrees per view width, so dx 270 on a 1080-wide view gives
                // 3.75 degrees. max(1, ...) avoids dividing by zero before the view has a width.
                topCard.setRotation(dx / Math.max(1, getWidth()) * 15f);
                if (flingListener != null) {
                    flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / Math.max(1, getWidth() / 2f))), ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Quarter-width threshold: on a 1080-wide view, a release past 270 px either way
                // flies out and anything less springs back.
                if (Math.abs(dx) > getWidth() / 4f) {
                    flyOut(dx > 0);
                } else {
                    // setListener(null) clears any listener left on this view's animator so the
                    // spring-back can't trigger a removal.
                    topCard.animate().translationX(0f).rotation(0f).setDuration(EXIT_DURATION).setListener(null).start();
                    if (flingListener != null) {
                        flingListener.onScroll(0f, ev.getY());
                    }
                }
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Captures the card and item 0 at the start, so the callbacks report the item that was on top
     * when the exit began.
     */
    private void flyOut(final boolean toRight) {
        final View card = topCard;
        final Object item = adapter.getCount() > 0 ? adapter.getItem(0) : null;
        exiting = true;
        // Target is 1.5 widths away: 1620 px right or -1620 px left on a 1080-wide view, so the
        // tilted card clears the edge.
        float target = toRight ? getWidth() * 1.5f : -getWidth() * 1.5f;
        card.animate().translationX(target).rotation(toRight ? 20f : -20f).setDuration(EXIT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Detaches this listener so later animations on the same view don't run it
                        // again.
                        card.animate().setListener(null);
                        // Cleared before the callbacks so that a requestLayout they cause rebuilds
                        // the deck instead of returning early.
                        exiting = false;
                        if (flingListener != null) {
                            flingListener.removeFirstObjectInAdapter();
                            if (toRight) {
                                flingListener.onRightCardExit(item);
                            } else {
                                flingListener.onLeftCardExit(item);
                            }
                        }
                        // Rebuilds after the listener has had its chance to remove the item.
                        requestLayout();
                    }
                }).start();
    }
}
