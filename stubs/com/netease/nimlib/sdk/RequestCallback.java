// Stand-in for NetEase NIM's RequestCallback (com.netease.nimlib.sdk): the result callback of an SDK request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
