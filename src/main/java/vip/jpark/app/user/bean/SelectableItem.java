/*
 * A name paired with a selected flag, both set in the constructor and public for direct change.
 */
package vip.jpark.app.user.bean;

/***
 * 选择Item
 */
public class SelectableItem {
    public String name;
    public boolean selected;

    public SelectableItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
