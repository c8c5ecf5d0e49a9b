// Stand-in for the Tencent X5 (TBS) SDK com.tencent.smtt.sdk.QbSdk. The X5 core is native code that cannot be had here, so
// initX5Environment loads nothing and reports, on the main thread, that the core step is done and that the views run on
// the system WebView (onViewInitFinished(false)), which is what the SDK reports when no X5 core is available.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
