/*
 * Reports an item change with its index and text, and a selection by text alone.
 */
package vip.jpark.app.live.callback;

public interface SelectionListener {
    void onItemChanged(int index, String item);
    void onItemSelected(String item);
}
