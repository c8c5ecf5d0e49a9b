// Stand-in for Alivc live pusher's AlivcPreviewDisplayMode (com.alivc.live.pusher): how the preview fills its view.
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
