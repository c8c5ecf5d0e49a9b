// Stand-in for the Tencent X5 (TBS) SDK com.tencent.smtt.sdk.ValueCallback: the X5 result callback, here the platform's
// android.webkit.ValueCallback so it can be handed to either web view.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
