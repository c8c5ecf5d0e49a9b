package vip.jpark.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for pages with zoomable images: a multi-touch gesture that leaves the pager with a
 * pointer index it no longer knows ("pointerIndex out of range") is dropped instead of crashing.
 */
public class FixScrollViewPage extends ViewPager {

    public FixScrollViewPage(Context context) {
        super(context);
    }

    public FixScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
