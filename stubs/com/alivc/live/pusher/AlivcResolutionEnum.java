// Stand-in for Alivc live pusher's AlivcResolutionEnum (com.alivc.live.pusher): stream resolution.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
