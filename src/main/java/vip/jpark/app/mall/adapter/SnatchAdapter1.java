/*
 * Binds the same flash-sale row as SnatchAdapter, with the activity price and a struck-through
 * label price, but keeps the base adapter's normal finite item count and positions.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.RecomSkuItem;

public final class SnatchAdapter1 extends BaseQuickAdapter<RecomSkuItem, BaseViewHolder> {

    public SnatchAdapter1() {
        super(MallLayouts.listitem_hot_snatch);
    }

    /**
     * This constructor starts the adapter with the given list instead of an empty one.
     */
    public SnatchAdapter1(List<RecomSkuItem> data) {
        super(MallLayouts.listitem_hot_snatch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecomSkuItem item) {

        ImageView picIv = helper.getView(MallViewIds.picIv);
        ImageLoader.loadImageWithFade(mContext, item.getMasterPicUrl(), picIv);

        TextView priceTv = helper.getView(MallViewIds.priceTv);
        // The activity price is the current price, drawn with the larger 12 and 10 arguments.
        PriceTextUtils.setPriceText(priceTv, item.getActivityPrice(), 12, 10);
        TextView oldPriceTv = helper.getView(MallViewIds.oldPriceTv);
        PriceTextUtils.setPriceText(oldPriceTv, item.getLabelPrice(), 10, 8);
        // ORing in the flag adds the strike-through to the old price without clearing the other
        // paint flags.
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
