// Stand-in for qiyu's OnBotEventListener (com.qiyukf.unicorn.api): handles a link tapped in a bot message;
// true means the app handled it.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnBotEventListener {
    boolean onUrlClick(Context context, String url);
}
