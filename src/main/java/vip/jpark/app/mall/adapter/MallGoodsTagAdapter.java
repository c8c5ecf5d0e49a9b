/*
 * Shows each string of the list passed to the constructor as a tag in its nameTv; the adapter
 * keeps no state and sets no click handling.
 */
package vip.jpark.app.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class MallGoodsTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MallGoodsTagAdapter(List<String> data) {
        super(MallLayouts.mall_listitem_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(MallViewIds.nameTv, item);
    }

}
