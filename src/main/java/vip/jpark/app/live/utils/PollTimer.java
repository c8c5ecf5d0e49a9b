package vip.jpark.app.live.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating poll run on the main thread; stop() cancels whatever it still has pending.
 */
public class PollTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
