/*
 * Callback for Tencent X5 evaluateJavascript calls that discards the result.
 */
package vip.jpark.app.mall.ui

import com.tencent.smtt.sdk.ValueCallback

internal object TbsValueCallbackNoop : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // 空实现用于占位
    }
}
