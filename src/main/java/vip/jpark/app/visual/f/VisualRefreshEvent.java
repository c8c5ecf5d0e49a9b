/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package vip.jpark.app.visual.f;

public class VisualRefreshEvent {
}
