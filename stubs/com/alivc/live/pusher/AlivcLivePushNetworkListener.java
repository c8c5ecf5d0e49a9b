// Stand-in for Alivc live pusher's AlivcLivePushNetworkListener (com.alivc.live.pusher): hears the state of
// the connection to the ingest server.
package com.alivc.live.pusher;

public interface AlivcLivePushNetworkListener {
    void onConnectFail(AlivcLivePusher pusher);

    void onConnectionLost(AlivcLivePusher pusher);

    void onNetworkPoor(AlivcLivePusher pusher);

    void onNetworkRecovery(AlivcLivePusher pusher);

    void onPacketsLost(AlivcLivePusher pusher);

    String onPushURLAuthenticationOverdue(AlivcLivePusher pusher);

    void onReconnectFail(AlivcLivePusher pusher);

    void onReconnectStart(AlivcLivePusher pusher);

    void onReconnectSucceed(AlivcLivePusher pusher);

    void onSendDataTimeout(AlivcLivePusher pusher);

    void onSendMessage(AlivcLivePusher pusher);
}
