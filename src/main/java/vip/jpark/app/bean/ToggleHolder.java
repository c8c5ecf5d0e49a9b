/*
 * Holds a public boolean that the no-argument constructor leaves at true.
 */
package vip.jpark.app.bean;

public class ToggleHolder {
    public boolean enabled = true;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public ToggleHolder() {
    }
}
