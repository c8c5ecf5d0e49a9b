/*
 * Empty class with no fields, so instances carry nothing but their type.
 */
package vip.jpark.app.bean;

public class VisualTypesRefreshEvent {
}
