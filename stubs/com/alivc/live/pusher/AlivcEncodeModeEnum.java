// Stand-in for Alivc live pusher's AlivcEncodeModeEnum (com.alivc.live.pusher): video encoder choice.
package com.alivc.live.pusher;

public enum AlivcEncodeModeEnum {
    Encode_MODE_HARD
}
