/*
 * An empty type; a handler can read nothing beyond its class.
 */
package vip.jpark.app.core.event;

public class DesignConfirmedEvent {
}
