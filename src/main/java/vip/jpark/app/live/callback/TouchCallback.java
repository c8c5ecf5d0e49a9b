/*
 * Passes an Android MotionEvent to the implementer through onTouch.
 */
package vip.jpark.app.live.callback;

import android.view.MotionEvent;

public interface TouchCallback {
    void onTouch(MotionEvent event);
}
