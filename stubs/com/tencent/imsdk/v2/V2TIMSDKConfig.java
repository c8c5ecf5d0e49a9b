// Stand-in for Tencent IM's V2TIMSDKConfig (com.tencent.imsdk.v2): settings given when the SDK starts.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public void setLogLevel(int logLevel) {
    }
}
