/*
 * Empty public class with no members; its instances hold no state and define no behavior.
 */
package vip.jpark.app.common.bean;

public class PlaceholderBeanTwo {
}
