/*
 * Holds two public mutable Strings, both set together by the constructor.
 */
package vip.jpark.app.bean;

public class StringPairHolder {
    public String first;
    public String second;

    public StringPairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
