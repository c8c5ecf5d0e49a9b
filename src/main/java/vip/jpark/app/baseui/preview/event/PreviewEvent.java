/*
 * Empty event type with no fields or methods.
 */
package vip.jpark.app.baseui.preview.event;

public class PreviewEvent {
}
