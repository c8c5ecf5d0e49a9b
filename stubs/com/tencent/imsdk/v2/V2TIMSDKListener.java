// Stand-in for Tencent IM's V2TIMSDKListener (com.tencent.imsdk.v2): listener of the SDK's connection and
// login state; the app overrides none of its events.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
