/*
 * Forwards a click to the wrapped listener only when at least one second has passed since the last
 * forwarded click; the first click always passes because the timestamp starts at zero.
 */
package vip.jpark.app.common.uitls;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {

    private View.OnClickListener delegate;
    private long lastClickTime = 0L;
    private long clickInterval = 1000L;  // 1s

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime >= clickInterval) {
            delegate.onClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }
}
