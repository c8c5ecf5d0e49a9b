/*
 * Callbacks from the attribute panel: hide started, and price confirmed.
 */
package vip.jpark.app.live.widget.filter;

public interface AttributeFilterListener {
    void onHide();
    void onConfirm(String minPrice, String maxPrice);
}
