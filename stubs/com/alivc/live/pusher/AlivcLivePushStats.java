// Stand-in for Alivc live pusher's AlivcLivePushStats (com.alivc.live.pusher): the pusher's state: IDLE (new or destroyed), INITIALIZED, PREVIEWED, PUSHED.
package com.alivc.live.pusher;

public enum AlivcLivePushStats {
    IDLE,
    INITIALIZED,
    PREVIEWED,
    PUSHED
}
