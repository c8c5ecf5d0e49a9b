/*
 * Opens in-app web pages in WebAPPActivity. Each URL is built from a base URL in ApiUrls, a route
 * and query parameters taken from UserCache, including the login token.
 */
package vip.jpark.app.home.web;

import android.content.Context;

import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.colors.DrawableIds;

public class WebLauncher {
    public static void openHomeHeadline(Context context){
        // The headline page receives type=2 and the current token, and uses a drawable title
        // instead of a text title.
        WebAPPActivity.startWithStringTitle(context, DrawableIds.home_jpark_head, "NOVA头条", ApiUrls.getWebUrl()+"nova-webapp/#/headlineHome?type=2&token="+ UserCache.getInstance().getToken());
    }

    public static void openApplyStatus(Context context) {
        // The role-status page receives the user's phone and token as query parameters.
        WebAPPActivity.startWithTitle(context,
                "申请状态",
                ApiUrls.getDefaultUrl()+"nova-webapp/#/role"+
                        "?mobile=" + UserCache.getInstance().getPhone() +
                        "&token=" + UserCache.getInstance().getToken());
    }
}
