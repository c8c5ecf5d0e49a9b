// Stand-in for Alivc live pusher's AlivcLivePushInfoListener (com.alivc.live.pusher): hears the pusher's progress.
package com.alivc.live.pusher;

public interface AlivcLivePushInfoListener {
    void onAdjustBitRate(AlivcLivePusher pusher, int currentBitrate, int targetBitrate);

    void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps);

    void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter);

    void onFirstAVFramePushed(AlivcLivePusher pusher);

    void onFirstFramePreviewed(AlivcLivePusher pusher);

    void onPreviewStarted(AlivcLivePusher pusher);

    void onPreviewStoped(AlivcLivePusher pusher);

    void onPushPauesed(AlivcLivePusher pusher);

    void onPushRestarted(AlivcLivePusher pusher);

    void onPushResumed(AlivcLivePusher pusher);

    void onPushStarted(AlivcLivePusher pusher);

    void onPushStoped(AlivcLivePusher pusher);
}
