// Stand-in for the app's openinstall wrapper module (linking.install.wakeup, no public library). openinstall
// resolves a wake-up link through its servers; this stand-in reads the link itself: when the intent carries a
// link (a VIEW intent's data), its "channelCode" and "bindData" query parameters go to the callback as AppData.
// An intent with no link, or a null callback, is ignored.
package linking.install.wakeup;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.model.AppData;

import linking.install.wakeup.listener.OpenInstallCallback;

public class WakeUpHelper {

    public static void getWakeUp(Intent intent, OpenInstallCallback callback) {
        if (intent == null || callback == null) {
            return;
        }
        Uri link = intent.getData();
        if (link == null || link.isOpaque()) {
            return;
        }
        callback.onWakeUp(new AppData(link.getQueryParameter("channelCode"), link.getQueryParameter("bindData")));
    }
}
