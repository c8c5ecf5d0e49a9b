/*
 * Holds two public mutable ints, both set together by the constructor.
 */
package vip.jpark.app.bean;

public class IntPairHolder {
    public int first;
    public int second;

    public IntPairHolder(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
