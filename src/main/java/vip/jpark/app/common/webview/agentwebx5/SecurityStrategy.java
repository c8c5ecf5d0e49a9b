/*
 * Contract for removing risky JavaScript interfaces from a WebView and for clearing stored bridge
 * data under a given security type.
 */
package vip.jpark.app.common.webview.agentwebx5;

import com.tencent.smtt.sdk.WebView;

/**
 * 安全策略.
 */

public interface SecurityStrategy {

    void removeUnsafeInterfaces(WebView webView);

    void clearSecureData(androidx.collection.ArrayMap<String, Object> data, AgentWebX5.SecurityType securityType);
}
