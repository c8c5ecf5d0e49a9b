// Stand-in for Tencent IM's V2TIMCallback (com.tencent.imsdk.v2): the outcome of a request with no value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
