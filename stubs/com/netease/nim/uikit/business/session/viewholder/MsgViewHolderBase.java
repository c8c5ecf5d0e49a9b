// Stand-in for NetEase NIM UIKit's MsgViewHolderBase (com.netease.nim.uikit.business.session.viewholder):
// the base of a message row. The adapter creates the row's view from getContentResId, lets the subclass
// find its views, then binds each message to it.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Inflates the content layout into parent's context and lets the subclass look up its views. */
    public final View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        return view;
    }

    /** Shows message in the row. */
    public final void bind(IMMessage message) {
        this.message = message;
        bindContentView();
    }
}
