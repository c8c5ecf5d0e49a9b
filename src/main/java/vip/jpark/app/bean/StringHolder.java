/*
 * Holds a String that can be read through getText but not changed after construction.
 */
package vip.jpark.app.bean;

public class StringHolder {
    private String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
