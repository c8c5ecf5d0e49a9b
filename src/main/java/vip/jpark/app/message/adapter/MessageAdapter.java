/*
 * Binds each MessageData to one list_item_message row. Title, optional subtitle, formatted
 * creation time and content go into text views, while the picture and the look view depend on the
 * message kind. Live kinds load picUrl with rounding or fall back to the avatar placeholder
 * background. Every other kind loads the item's drawable id through Glide.
 */
package vip.jpark.app.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.TimeFormatUtil;
import vip.jpark.app.message.MessageDrawables;
import vip.jpark.app.message.MessageLayouts;
import vip.jpark.app.message.MessageViewIds;
import vip.jpark.app.message.bean.MessageData;

/**
 * 消息适配器
 */
public final class MessageAdapter extends BaseQuickAdapter<MessageData, BaseViewHolder> {

    public MessageAdapter() {
        super(MessageLayouts.list_item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData item) {
        helper.setText(MessageViewIds.typeTv, item.title);
        // Visibility is set in both branches because recycled rows keep whatever state the
        // previous item left.
        if (StringUtils.isNotBlank(item.subTitle)) {
            helper.getView(MessageViewIds.titleTv).setVisibility(View.VISIBLE);
            helper.setText(MessageViewIds.titleTv, item.subTitle);
        } else {
            helper.getView(MessageViewIds.titleTv).setVisibility(View.GONE);
        }
        helper.setText(MessageViewIds.timeTv, TimeFormatUtil.formatChatTime(item.createTime.getTime()));
        helper.setText(MessageViewIds.contentTv, item.content);
        // kind must not be null, since equals is called on it. For example, "live_start" shows
        // look, while "live_soon" and "live_online" hide it.
        if (item.kind.equals("live_soon") || item.kind.equals("live_start") || item.kind.equals("live_online")) {
            if (item.kind.equals("live_start")) {
                helper.getView(MessageViewIds.look).setVisibility(View.VISIBLE);
            } else {
                helper.getView(MessageViewIds.look).setVisibility(View.GONE);
            }
            // With no picUrl, the image is cleared first so that a recycled row's old picture
            // cannot cover the placeholder background.
            if (StringUtils.isNotBlank(item.picUrl)) {
                ImageLoadUtil.loadRoundedImage(helper.getView(MessageViewIds.picIv), item.picUrl, 8);
            } else {
                ((ImageView) helper.getView(MessageViewIds.picIv)).setImageDrawable(null);
                helper.getView(MessageViewIds.picIv).setBackgroundResource(MessageDrawables.ic_avatar_placeholder);
            }
        } else {
            helper.getView(MessageViewIds.look).setVisibility(View.GONE);
            Glide.with(mContext).load(Integer.valueOf(item.getPicDrawable())).into((ImageView) helper.getView(MessageViewIds.picIv));
        }
    }
}
