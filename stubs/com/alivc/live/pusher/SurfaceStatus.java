// Stand-in for Alivc live pusher's SurfaceStatus (com.alivc.live.pusher): the state of the preview surface, as the app tracks it.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED,
    CREATED,
    CHANGED,
    DESTROYED,
    RECREATED
}
