/*
 * Works out the base URLs the app talks to. A server setting saved as JSON in AppPrefs is parsed
 * into a ServerUrlBean on every call, and its web or API field is used when non-empty; otherwise a
 * fixed host is used.
 */
package vip.jpark.app.config;

import android.text.TextUtils;

import com.google.gson.Gson;

import vip.jpark.app.common.bean.ServerUrlBean;
import vip.jpark.app.common.uitls.AppPrefs;

public class ApiUrls {

    // 1 返回网页地址，其他返回接口地址
    // The environment chosen in ServerUrlConfigActivity (SERVER_URL_KEY) wins; an empty or
    // missing entry falls back to the fixed hosts.
    public static String resolveBaseUrl(int urlType) {
        ServerUrlBean server = readServerSetting();
        // Only 1 selects the web address; 2 or any other value selects the API address.
        if (urlType == 1) {
            String webUrl = server == null ? null : server.pNetServerUrl;
            return TextUtils.isEmpty(webUrl) ? "https://www.site.example/" : webUrl;
        }
        String apiUrl = server == null ? null : server.javaServerUrl;
        return TextUtils.isEmpty(apiUrl) ? "https://api.app.site.example/" : apiUrl;
    }

    private static ServerUrlBean readServerSetting() {
        String json = AppPrefs.getInstance().getString("SERVER_URL_KEY", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ServerUrlBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getWebUrl() {
        return resolveBaseUrl(1);
    }

    public static String getApiUrl() {
        // A stored URL is used as is, so it needs a trailing slash before the appended segment.
        return resolveBaseUrl(2) + "api/";
    }

    public static String getDefaultUrl() { return resolveBaseUrl(1); }
}
