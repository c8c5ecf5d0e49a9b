/*
 * Holds a single mutable label string in a public field, with no behavior.
 */
package vip.jpark.app.live.adapter;

public class LabelHolder {
    public String label;
}
