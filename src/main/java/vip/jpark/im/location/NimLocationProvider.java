package vip.jpark.im.location;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * The app's location source for NIM location messages, handed to NimUIKit at IM start.
 */
public class NimLocationProvider implements LocationProvider {
}
