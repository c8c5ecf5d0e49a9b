/*
 * Declares one no-argument method, scrollToTop, for implementers to provide.
 */
package vip.jpark.app.callback;

public interface ScrollToTopTarget {
    void scrollToTop();
}
