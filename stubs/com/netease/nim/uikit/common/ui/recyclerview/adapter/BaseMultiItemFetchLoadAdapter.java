// Stand-in for NetEase NIM UIKit's BaseMultiItemFetchLoadAdapter (com.netease.nim.uikit.common.ui.recyclerview.adapter):
// the message list of a session. A message whose attachment has a holder registered through
// NimUIKit.registerMsgItemViewHolder is shown by that holder; any other message as plain text. Messages
// announced through MessageListPanelHelper.notifyAddMessage for the same session are appended.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub, view types are handed out as holder classes are first met: 0 is plain text, and
 * the holder class at index i of holderTypes gets type i + 1. For example, the first attachment
 * class with a registered holder gets type 1, and onCreateViewHolder then builds that holder from
 * holderTypes.get(0). Rows without a holder show the attachment's toJson(false), or the message
 * content when there is no attachment.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.RowHolder> {
    private static final int TYPE_TEXT = 0;

    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data) {
        this.data = data;
        MessageListPanelHelper.getInstance().register(this);
    }

    /** Appends message when it belongs to this list's session (or the list is still empty). */
    public void onMessageAdded(IMMessage message) {
        if (!data.isEmpty() && !data.get(0).getSessionId().equals(message.getSessionId())) {
            return;
        }
        data.add(message);
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = data.get(position);
        if (message.getAttachment() == null) {
            return TYPE_TEXT;
        }
        Class<? extends MsgViewHolderBase> holder = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        if (holder == null) {
            return TYPE_TEXT;
        }
        int index = holderTypes.indexOf(holder);
        if (index < 0) {
            holderTypes.add(holder);
            index = holderTypes.size() - 1;
        }
        return index + 1;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            return new RowHolder(new TextView(parent.getContext()), null);
        }
        try {
            MsgViewHolderBase holder = holderTypes.get(viewType - 1)
                    .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new RowHolder(holder.createView(parent), holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderTypes.get(viewType - 1), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder row, int position) {
        IMMessage message = data.get(position);
        if (row.holder != null) {
            row.holder.bind(message);
        } else {
            ((TextView) row.itemView).setText(message.getAttachment() != null
                    ? message.getAttachment().toJson(false) : message.getContent());
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        RowHolder(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
