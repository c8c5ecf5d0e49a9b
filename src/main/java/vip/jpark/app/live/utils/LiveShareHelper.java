/*
 * Two small helpers for the live screens: one opens customer service with the given value for a
 * logged-in user and sends guests to the login screen, the other passes building the live-room
 * share dialog on to ShareManager.shareLive.
 */
package vip.jpark.app.live.utils;

import android.content.Context;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.share.ShareDialog;
import vip.jpark.app.common.share.ShareManager;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.network.goods.Navigator;

public class LiveShareHelper {
    public static void openCustomerServiceOrLogin(Context context, String taobao) {
        if (UserCache.getInstance().isLoggedIn()) {
            CustomerServiceUtils.openCustomerServiceWithInfo(context, taobao);
        } else {
            Navigator.openLogin();
        }
    }

    public static ShareDialog createLiveShare(String title, Context context, String url, LiveRoomData pageRoot) {
        return ShareManager.shareLive(title, context, url, pageRoot);
    }
}
