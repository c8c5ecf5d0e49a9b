package vip.jpark.app.common.webview.agentwebx5;

/**
 * Shows page load progress from 0 to 100.
 */
public interface ProgressIndicator {

    void reset();

    void setProgress(int newProgress);
}
