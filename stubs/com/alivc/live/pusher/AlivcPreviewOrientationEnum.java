// Stand-in for Alivc live pusher's AlivcPreviewOrientationEnum (com.alivc.live.pusher): orientation of preview and stream.
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT
}
