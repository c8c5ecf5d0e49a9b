package vip.jpark.app.common.base.page;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import vip.jpark.app.common.widget.CircleRing;

/**
 * The loading spinner of the state views: a CircleRing in grey on a light track, so it shows on
 * the white page background.
 */
public class LoadingCircleRing extends CircleRing {

    public LoadingCircleRing(Context context) {
        this(context, null);
    }

    public LoadingCircleRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRingBackColor(Color.argb(40, 0, 0, 0));
        setRingBeforeColor(Color.GRAY);
    }

    public void startAnim() {
        show();
    }

    public void stopAnim() {
        hide();
    }

    public boolean isRunning() {
        return isAnimating();
    }
}
