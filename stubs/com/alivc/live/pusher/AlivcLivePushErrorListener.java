// Stand-in for Alivc live pusher's AlivcLivePushErrorListener (com.alivc.live.pusher): hears pusher errors.
package com.alivc.live.pusher;

public interface AlivcLivePushErrorListener {
    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);
}
