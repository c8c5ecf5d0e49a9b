/*
 * Declares two callbacks. One receives a RefreshHeader, a footer flag, a percent, an offset and
 * two heights; the other receives only an offset.
 */
package vip.jpark.app.callback;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface RefreshStateListener {
    void onStateChanged(RefreshHeader oldState, boolean isFooter, float percent, int offset, int headerHeight, int footerHeight);

    void onOffsetChanged(int offset);
}
