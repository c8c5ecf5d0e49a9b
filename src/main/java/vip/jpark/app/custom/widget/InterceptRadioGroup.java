/*
 * RadioGroup that lets an outside listener take over touch gestures before they reach its buttons,
 * and can tell which child lies under a point.
 */
package vip.jpark.app.custom.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

public class InterceptRadioGroup extends RadioGroup {
    private OnInterceptListener interceptListener;

    public InterceptRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRadioGroup(Context context) {
        super(context);
    }

    /**
     * Checks against child layout bounds, which are in this group's coordinates, so x and y must
     * be local to the group, such as MotionEvent getX and getY. Returns the first match in child
     * order, or null.
     */
    public View findChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect rect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (rect.contains((int) x, (int) y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener != null) {
            // Returning true makes the group receive the rest of the gesture in onTouchEvent,
            // while the touched child gets ACTION_CANCEL.
            if (interceptListener.onIntercept(ev)) {
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setExternalListener(OnInterceptListener listener) {
        interceptListener = listener;
    }

    public interface OnInterceptListener {

        boolean onIntercept(MotionEvent ev);
    }
}
