// Stand-in for NetEase NIM's IMMessageFilter (com.netease.nimlib.sdk.team.model): decides which received
// messages are dropped.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
