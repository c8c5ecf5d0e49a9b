package vip.jpark.app.common.webview.agentwebx5;

/**
 * Settings shared by every AgentWebX5 page.
 */
public class WebConfig {

    /**
     * 1 the default WebView, 2 the safe WebView type (bridge checks are then skipped).
     */
    public static int webViewType = 1;
}
