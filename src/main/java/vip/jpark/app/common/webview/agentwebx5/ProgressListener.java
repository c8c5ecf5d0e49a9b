/*
 * Contract for receiving WebView load progress and exposing the indicator that displays it.
 */
package vip.jpark.app.common.webview.agentwebx5;

import com.tencent.smtt.sdk.WebView;

public interface ProgressListener {

    void onProgressChanged(WebView view, int newProgress);

    ShowableProgressIndicator offerIndicator();
}
