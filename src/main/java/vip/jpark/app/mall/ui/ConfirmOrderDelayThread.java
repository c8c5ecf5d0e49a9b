/*
 * Posts a TextHolder with the activity's customDesc on the event bus from its own thread, one
 * second after the thread starts.
 */
package vip.jpark.app.mall.ui;

import android.os.SystemClock;

import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.bean.TextHolder;

class ConfirmOrderDelayThread extends Thread {
    final ConfirmOrderActivity activity;

    ConfirmOrderDelayThread(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The pause blocks only this thread, and customDesc is read after it, so the event carries
        // the value the field holds by then.
        SystemClock.sleep(1000);
        EventBusUtils.post(new TextHolder(this.activity.customDesc));
    }
}
