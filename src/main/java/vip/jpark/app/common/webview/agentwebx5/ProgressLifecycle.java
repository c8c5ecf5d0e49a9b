package vip.jpark.app.common.webview.agentwebx5;

/**
 * Gives access to the indicator that follows a page's loading.
 */
public interface ProgressLifecycle {

    ShowableProgressIndicator offerIndicator();
}
