// Stand-in for NetEase NIM UIKit's NimUIKit (com.netease.nim.uikit.api). Keeps which view holder shows which
// custom attachment (BaseMultiItemFetchLoadAdapter reads that table); the context, account and location
// provider it is given are used by nothing here.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS = new HashMap<>();

    public static void init(Context context) {
    }

    public static void setAccount(String account) {
    }

    public static void setLocationProvider(LocationProvider provider) {
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attach, viewHolder);
    }

    /** The holder registered for this attachment class or its nearest registered superclass; null if none. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<?> attach) {
        for (Class<?> c = attach; c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = VIEW_HOLDERS.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }
}
