// Stand-in for NetEase NIM UIKit's MessageListPanelHelper (com.netease.nim.uikit.business.session.helper):
// hands a message the app has just added (e.g. a sent reply) to the open message lists.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageListPanelHelper {
    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();

    private final List<WeakReference<BaseMultiItemFetchLoadAdapter>> lists = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public void register(BaseMultiItemFetchLoadAdapter list) {
        lists.add(new WeakReference<>(list));
    }

    public void notifyAddMessage(IMMessage message) {
        for (Iterator<WeakReference<BaseMultiItemFetchLoadAdapter>> it = lists.iterator(); it.hasNext(); ) {
            BaseMultiItemFetchLoadAdapter list = it.next().get();
            if (list == null) {
                it.remove();
            } else {
                list.onMessageAdded(message);
            }
        }
    }
}
