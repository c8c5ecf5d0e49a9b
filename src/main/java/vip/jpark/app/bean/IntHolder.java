/*
 * Holds one public mutable int, and the only constructor requires a starting value.
 */
package vip.jpark.app.bean;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
