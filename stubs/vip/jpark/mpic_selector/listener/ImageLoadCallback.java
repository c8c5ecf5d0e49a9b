// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// ImageLoadCallback, told when a preview image starts and finishes loading.
package vip.jpark.mpic_selector.listener;

public interface ImageLoadCallback {
    void onLoadStarted();

    void onLoadFinished();
}
