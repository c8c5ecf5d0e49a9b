/*
 * Adapts SimpleCallback so that its single action closes the live room activity given at
 * construction.
 */
package vip.jpark.app.live.ui;

import vip.jpark.app.live.callback.SimpleCallback;

class CloseActivityListener implements SimpleCallback {
    final PCLiveRoomActivity activity;

    CloseActivityListener(PCLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }
}
