// Stand-in for the wake-up callback of the app's openinstall wrapper module (linking.install.wakeup.listener,
// no public library): hears the data of a link that woke the app.
package linking.install.wakeup.listener;

import com.fm.openinstall.model.AppData;

public interface OpenInstallCallback {
    void onWakeUp(AppData appData);
}
