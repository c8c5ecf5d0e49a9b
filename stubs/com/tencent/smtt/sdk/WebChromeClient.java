// Stand-in for the Tencent X5 (TBS) SDK com.tencent.smtt.sdk.WebChromeClient: page progress callback of an X5
// web view.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

}
