/*
 * Adds nothing to LoginSuccessEvent; every instance is also one of those.
 */
package vip.jpark.app.core.event;

public class UserLoginEvent extends LoginSuccessEvent {
}
