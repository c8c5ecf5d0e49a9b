/*
 * Holds one public mutable String text, first set by the constructor.
 */
package vip.jpark.app.bean;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
