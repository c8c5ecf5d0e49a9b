// Stand-in for openinstall's wake-up adapter (com.fm.openinstall.listener, no served build): hears the data of a
// link that woke the app.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
