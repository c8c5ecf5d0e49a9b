/*
 * Wraps one boolean, set only by the constructor and read through getFlag.
 */
package vip.jpark.app.bean;

public class BooleanHolder {
    private boolean flag = false;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
