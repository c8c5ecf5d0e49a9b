/*
 * Binds each GoodsModel to a row of the live_live_goods layout: the main picture goes into ivGoods
 * through ImageLoadUtil.loadAvatar, and the name and labelPrice fill the two text views. No click
 * handling is registered here, so taps are left to the adapter's own item listeners.
 */
package vip.jpark.app.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.res.LayoutIds;
import vip.jpark.app.res.ResourceIds2;

public class LiveGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    public LiveGoodsAdapter(List<GoodsModel> data) {
        super(LayoutIds.live_live_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsModel item) {
        ImageView iv_goods=holder.getView(ResourceIds2.ivGoods);
        ImageLoadUtil.loadAvatar(mContext,item.masterPicUrl,iv_goods);
        holder.setText(ResourceIds2.tvGoodsName,item.goodsName);
        holder.setText(ResourceIds2.tvGoodsPrice,String.format("",item.labelPrice));
    }
}
