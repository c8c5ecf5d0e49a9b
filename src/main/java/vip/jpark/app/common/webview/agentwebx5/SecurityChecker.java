/*
 * Applies a security strategy to one WebView and its bridge data map. Both are captured at
 * construction, together with the security type.
 */
package vip.jpark.app.common.webview.agentwebx5;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;

/**
 * 安全校验器.
 */

public class SecurityChecker implements Checker<SecurityStrategy> {
    private WebView webView;
    private androidx.collection.ArrayMap<String, Object> data;
    private AgentWebX5.SecurityType securityType;

    public SecurityChecker(WebView webView, androidx.collection.ArrayMap<String, Object> data, AgentWebX5.SecurityType securityType) {
        this.webView = webView;
        this.data = data;
        this.securityType = securityType;
    }

    @Override
    public void check(SecurityStrategy strategy) {
        // Interface removal is attempted only above API 11. The strategy may narrow that range
        // further.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            strategy.removeUnsafeInterfaces(webView);
        }
        // Data clearing is skipped for a null or empty map and for any type other than strict.
        if (data == null || securityType != AgentWebX5.SecurityType.strict || data.isEmpty()) {
            return;
        }
        strategy.clearSecureData(data, securityType);
    }
}
