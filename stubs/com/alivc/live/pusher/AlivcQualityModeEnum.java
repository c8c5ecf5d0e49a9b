// Stand-in for Alivc live pusher's AlivcQualityModeEnum (com.alivc.live.pusher): how the pusher trades quality for bitrate.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_CUSTOM
}
