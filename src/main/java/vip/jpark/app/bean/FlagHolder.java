/*
 * Holds one public mutable boolean, first set by the constructor.
 */
package vip.jpark.app.bean;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
