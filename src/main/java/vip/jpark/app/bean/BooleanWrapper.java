/*
 * Carries a nullable Boolean in a public field that callers may reassign.
 */
package vip.jpark.app.bean;

public class BooleanWrapper {
    public Boolean value;

    public BooleanWrapper(Boolean value) {
        this.value = value;
    }
}
