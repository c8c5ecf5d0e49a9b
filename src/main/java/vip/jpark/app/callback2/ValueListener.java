/*
 * Generic listener that receives one value of type T through onValue, with no failure method.
 */
package vip.jpark.app.callback2;

public interface ValueListener<T> {

    void onValue(T value);
}
