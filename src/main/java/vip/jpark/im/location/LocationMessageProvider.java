package vip.jpark.im.location;

/**
 * The app's provider for TUIChat location messages, registered at IM start.
 */
public class LocationMessageProvider {
}
