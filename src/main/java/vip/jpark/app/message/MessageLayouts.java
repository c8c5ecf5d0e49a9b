package vip.jpark.app.message;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class MessageLayouts {
    public static final int activity_message = R.layout.activity_message;
    public static final int fragment_message_tab = R.layout.fragment_message_tab;
    public static final int fragment_message_type = R.layout.fragment_message_type;
    public static final int list_item_message = R.layout.list_item_message;
    public static final int list_item_msg_center = R.layout.list_item_msg_center;
    public static final int listitem_im_recent_chat = R.layout.listitem_im_recent_chat;
}
