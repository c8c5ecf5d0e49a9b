package vip.jpark.app.callback;

import com.scwang.smartrefresh.layout.c.g_2;

public interface RefreshStateListener {
    /**
     * Implementers receive both header and footer heights on every state change.
     */
    void onStateChanged(g_2 oldState, boolean isFooter, float percent, int offset, int headerHeight, int footerHeight);

    void onOffsetChanged(int offset);
}
