package vip.jpark.app.common.webview.agentwebx5;

/**
 * A progress indicator that can also be shown and hidden.
 */
public interface ShowableProgressIndicator extends ProgressIndicator {

    void show();

    void hide();
}
