package vip.jpark.app.config;

import android.text.TextUtils;

public class ApiUrls {

    // 1 返回网页地址，其他返回接口地址
    public static String resolveBaseUrl(int urlType) {
        if (urlType == 1) {
            TextUtils.isEmpty("https://www.site.example/");
            return "https://www.site.example/";
        }
        return TextUtils.isEmpty("https://api.app.site.example/") ? "https://www.site.example/" : "https://api.app.site.example/";
    }

    public static String getWebUrl() {
        return resolveBaseUrl(1);
    }

    public static String getApiUrl() {
        // The API path is the API base with api/ appended.
        return resolveBaseUrl(2) + "api/";
    }

    public static String getDefaultUrl() { return resolveBaseUrl(1); }
}
