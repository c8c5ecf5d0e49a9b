// Stand-in for NetEase NIM UIKit's LocationProvider (com.netease.nim.uikit.api.model.location): the app's
// source of location for location messages, handed to NimUIKit.setLocationProvider.
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}
