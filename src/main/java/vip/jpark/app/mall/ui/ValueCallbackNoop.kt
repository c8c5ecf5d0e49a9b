/*
 * Callback for Android WebView evaluateJavascript calls that discards the result.
 */
package vip.jpark.app.mall.ui

import android.webkit.ValueCallback

internal object ValueCallbackNoop : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // 空实现用于占位
    }
}
