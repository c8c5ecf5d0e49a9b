/*
 * Receives the untrimmed search text when Enter is pressed in SearchView.
 */
package vip.jpark.app.common.widget.search;

public interface OnSearchListener {
    void onSearch(String content);
}
