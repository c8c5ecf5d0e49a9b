/*
 * Mutable boolean flag that the constructor sets and that can be written directly afterwards.
 */
package vip.jpark.app.live.model;

public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
