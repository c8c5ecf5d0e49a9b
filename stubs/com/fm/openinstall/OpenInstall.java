// Stand-in for openinstall's OpenInstall (com.fm.openinstall, no served build). openinstall resolves a wake-up link
// through its servers; this stand-in reads the link itself: when the intent carries a link (a VIEW intent's data),
// its "channelCode" and "bindData" query parameters go to the adapter as AppData.
// An intent with no link, or a null adapter, is ignored.
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (intent == null || adapter == null) {
            return;
        }
        Uri link = intent.getData();
        if (link == null || link.isOpaque()) {
            return;
        }
        adapter.onWakeUp(new AppData(link.getQueryParameter("channelCode"), link.getQueryParameter("bindData")));
    }
}
