/*
 * Binds recommended SKU items to a hot-live goods row: the master picture loaded with a fade, the
 * goods name, and the label price formatted by PriceTextUtils. The adapter keeps no state and sets
 * no click handling.
 */
package vip.jpark.app.mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.RecomSkuItem;

public final class HotLiveGoodsAdapter extends BaseQuickAdapter<RecomSkuItem, BaseViewHolder> {

    public HotLiveGoodsAdapter() {
        super(MallLayouts.listitem_hot_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecomSkuItem item) {

        ImageView picIv = helper.getView(MallViewIds.picIv);
        ImageLoader.loadImageWithFade(mContext, item.getMasterPicUrl(), picIv);
        helper.setText(MallViewIds.nameTv, item.getGoodsName());
        TextView priceTv = helper.getView(MallViewIds.priceTv);
        // This row shows the label price, not an activity price. It passes the same 12 and 10
        // arguments that SnatchAdapter uses for its current price.
        PriceTextUtils.setPriceText(priceTv, item.getLabelPrice(), 12, 10);

    }

}
