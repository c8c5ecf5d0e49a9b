/*
 * Extends ExoPlayer's PlayerView with a full-screen flag that starts false and is read through
 * getIsFullScreen; each of the three constructors passes its arguments to the matching PlayerView
 * constructor.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * ExoPlayer扩展功能的视图类
 */

public class ExoPlayerViewEx extends PlayerView {

    private boolean fullScreen = false;

    public ExoPlayerViewEx(Context context) {
        super(context);
        new Handler(Looper.getMainLooper());
    }

    public boolean getIsFullScreen() {
        return fullScreen;
    }

    public ExoPlayerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler(Looper.getMainLooper());
    }

    public ExoPlayerViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler(Looper.getMainLooper());
    }

    private ExoPlayerViewEx getSelf(){
        return (ExoPlayerViewEx) this;
    }
}
