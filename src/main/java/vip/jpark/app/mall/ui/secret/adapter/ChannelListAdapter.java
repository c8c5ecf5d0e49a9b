/*
 * Binds a list of ChannelModel items to a single row layout, one row per channel.
 */
package vip.jpark.app.mall.ui.secret.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.mall.ChannelModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.mall.R;

public class ChannelListAdapter extends BaseQuickAdapter<ChannelModel, BaseViewHolder> {

    public ChannelListAdapter(List<ChannelModel> data) {
        super(R.layout.item_channel_item, data);
    }

    /**
     * Fills each row with the channel's name and introduction, and loads its image through the
     * uncached image loader.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ChannelModel bean) {
        helper.setText(R.id.channelName, bean.channelName);
        helper.setText(R.id.channelIntroduce, bean.channelIntroduce);
        ImageLoadUtil.loadUncachedImage(helper.getView(R.id.channelImage), bean.channelImage);

    }
}
