// Stand-in for Alivc live pusher's AlivcFpsEnum (com.alivc.live.pusher): capture frame rates.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_25,
    FPS_30
}
