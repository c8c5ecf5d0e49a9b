/*
 * Holds one public mutable String name, first set by the constructor.
 */
package vip.jpark.app.bean;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
