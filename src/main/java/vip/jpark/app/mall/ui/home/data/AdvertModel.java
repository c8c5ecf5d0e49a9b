/*
 * Holds one advert entry read by Gson and turns its path into the URL a web page is opened with.
 * It adds the origin, the status-bar height and, for the app's own host, the login token.
 */
package vip.jpark.app.mall.ui.home.data;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.gyf.immersionbar.ImmersionBar;

import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;

@Keep
public class AdvertModel {
    public String path;
    public String imgUrl;
    public String pathType;
    public int appConfig = 2;
    public String targetAppId = "";
    public String androidPath;
    @SerializedName("targetOriginalId")
    public String originalId = "<WECHAT_ORIGINAL_ID>";

    /**
     * Appends "?" to the path field itself when it has none, so "a/b" becomes
     * "a/b?&comefrom=1...". A relative brandProject path is prefixed with the default base URL and
     * always gets the token. The path must be non-null.
     */
    public String getUrl(Activity activity) {
        if (!path.contains("?")) {
            path += "?";
        }
        if (!path.contains("http://") && !path.contains("https://") && path.contains("jpark-uniapp/#/pages/jpark/brandProject")) {
            return ApiUrls.getDefaultUrl() + path + "&comefrom=1" + "&token=" + UserCache.getInstance().getToken() + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity));
        } else {
            String url = path + "&comefrom=1";
            if (isDefaultHost(path)) {
                url += "&token=" + UserCache.getInstance().getToken();
            }
            return url + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity));
        }
    }

    /**
     * Hosts are compared case-insensitively; a relative path has no host, so it never matches.
     */
    private static boolean isDefaultHost(String url) {
        String host = Uri.parse(url).getHost();
        String defaultHost = Uri.parse(ApiUrls.getDefaultUrl()).getHost();
        return host != null && host.equalsIgnoreCase(defaultHost);
    }
}
