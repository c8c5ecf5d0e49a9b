/*
 * Provides a ScrollView that ignores touch scrolling until setScrollable(true) is called. While
 * disabled, it neither intercepts its children's touches nor claims a gesture of its own.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoScrollview extends ScrollView {

    private boolean scrollable = false;

    public NoScrollview(Context context) {
        super(context);
    }

    public NoScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!scrollable) {
                // Returning false for ACTION_DOWN means this view does not take the gesture, so
                // the rest of that gesture's events are not delivered to it.
                return scrollable;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
