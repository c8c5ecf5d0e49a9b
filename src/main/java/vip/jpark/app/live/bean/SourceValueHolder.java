/*
 * Wraps one string that is set once in the constructor and only read after that.
 */
package vip.jpark.app.live.bean;

public final class SourceValueHolder {

    private String value;

    public SourceValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
