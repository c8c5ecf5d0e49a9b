// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// OnResultListener, told the whole selection when a pick ends, or that it was cancelled.
package vip.jpark.mpic_selector.listener;

import java.util.List;

public interface OnResultListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
