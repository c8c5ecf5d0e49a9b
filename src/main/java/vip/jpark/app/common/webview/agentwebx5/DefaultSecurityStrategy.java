/*
 * Implements the security strategy for a WebView. It removes three JavaScript interface names on
 * API levels 11 through 17. Under the strict security type it also empties the bridge data map on
 * versions below 17.
 */
package vip.jpark.app.common.webview.agentwebx5;

import android.annotation.TargetApi;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;

/**
 * 默认安全策略
 * 删除的了导致安全隐患的接口.
 */

public class DefaultSecurityStrategy implements SecurityStrategy {

    public static DefaultSecurityStrategy create() {
        return new DefaultSecurityStrategy();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void removeUnsafeInterfaces(WebView webView) {
        // The range is inclusive on both ends, so API 11 and API 17 both remove the names. Levels
        // outside it leave the WebView untouched.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public void clearSecureData(androidx.collection.ArrayMap<String, Object> data, AgentWebX5.SecurityType securityType) {
        // Nothing is cleared unless the type is strict, and nothing is cleared when
        // WebConfig.webViewType is 2.
        if (securityType != AgentWebX5.SecurityType.strict || WebConfig.webViewType == 2) {
            return;
        }
        // Only below API 17 is the map emptied. System.gc is a request to the runtime, not a
        // guaranteed collection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            data.clear();
            System.gc();
        }
    }
}
