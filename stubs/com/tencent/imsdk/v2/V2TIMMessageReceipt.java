// Stand-in for Tencent IM's V2TIMMessageReceipt (com.tencent.imsdk.v2): a read receipt; the app only receives
// the type in V2TIMAdvancedMsgListener.onRecvC2CReadReceipt and reads nothing from it.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
