/*
 * Fills each list_item_msg_center row from a MessageData. Title, chat-style time and content
 * become text, and a read tag is shown or hidden by readFlag. The picture is rounded with the
 * argument 8 and comes from picUrl, or from the item's drawable id when picUrl is blank.
 */
package vip.jpark.app.message.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.TimeFormatUtil;
import vip.jpark.app.message.MessageLayouts;
import vip.jpark.app.message.MessageViewIds;
import vip.jpark.app.message.bean.MessageData;

/**
 * 消息列表
 */
public class MsgCenterAdapter extends BaseQuickAdapter<MessageData, BaseViewHolder> {

    public MsgCenterAdapter() {
        super(MessageLayouts.list_item_msg_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData item) {
        helper.setText(MessageViewIds.titleTv, item.title);
        helper.setText(MessageViewIds.timeTv, TimeFormatUtil.formatChatTime(item.createTime.getTime()));
        helper.setText(MessageViewIds.contentTv, item.content);
        // Only readFlag == 0 counts here; any other value, 1 or -1 alike, gives readTag the
        // opposite visibility.
        helper.setGone(MessageViewIds.readTag, item.readFlag == 0);
        if (StringUtils.isNotBlank(item.picUrl)) {
            ImageLoadUtil.loadRoundedImage(helper.getView(MessageViewIds.picIv), item.picUrl, 8);
        } else {
            ImageLoadUtil.loadRoundedResourceImage(helper.getView(MessageViewIds.picIv), item.getPicDrawable(), 8);
        }
    }
}
