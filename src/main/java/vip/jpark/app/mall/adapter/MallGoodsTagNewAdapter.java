/*
 * Uses the same tag layout and binding as MallGoodsTagAdapter but starts with no data, so items
 * must be supplied later through the base adapter.
 */
package vip.jpark.app.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class MallGoodsTagNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public boolean isTagStyle;

    public MallGoodsTagNewAdapter() {
        super(MallLayouts.mall_listitem_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(MallViewIds.nameTv, item);
    }

}
