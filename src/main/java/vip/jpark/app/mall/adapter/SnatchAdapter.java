/*
 * Binds flash-sale SKUs with the activity price and a struck-through label price. The adapter
 * reports Integer.MAX_VALUE items, and both getItem and getItemViewType fold the position back
 * with a modulo. The result is an endlessly repeating list over the real data.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.RecomSkuItem;

public final class SnatchAdapter extends BaseQuickAdapter<RecomSkuItem, BaseViewHolder> {

    public SnatchAdapter() {
        super(MallLayouts.listitem_hot_snatch);
    }

    @Override
    protected  void convert(BaseViewHolder helper,  final RecomSkuItem item) {

        ImageView picIv = helper.getView(MallViewIds.picIv);
        ImageLoader.loadImageWithFade(mContext, item.getMasterPicUrl(), picIv);

        TextView priceTv = helper.getView(MallViewIds.priceTv);
        PriceTextUtils.setPriceText(priceTv, item.getActivityPrice(), 12, 10);
        TextView oldPriceTv = helper.getView(MallViewIds.oldPriceTv);
        PriceTextUtils.setPriceText(oldPriceTv, item.getLabelPrice(), 10, 8);
        // The strike-through flag is ORed into the existing paint flags, so the other flags are
        // kept.
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Override
    public int getItemViewType(int position) {
        // The modulus is the header count plus the data size, raised to 1 when that sum is zero.
        // With 0 headers and 4 items, position 10 maps to 2.
        int totalNum = getHeaderLayoutCount() + getData().size();
        totalNum = totalNum <= 0 ? 1 : totalNum;
        position = position % totalNum;

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The reported count is effectively unbounded, so scrolling never reaches an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public RecomSkuItem getItem(int position) {
        // Positions wrap over the real data: with 3 items, position 7 returns item 1.
        return super.getItem(position % getData().size());
    }
}
