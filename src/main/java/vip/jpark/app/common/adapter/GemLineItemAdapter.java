/*
 * Binds a list of GemItemModel entries to rows of a BaseQuickAdapter list. Every row uses the
 * select_gem_line_item layout and shows the item's name and value as text in two views looked up
 * through ResourceIds.
 */
package vip.jpark.app.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.custom.GemItemModel;
import vip.jpark.app.core.LayoutRes;
import vip.jpark.app.anim.ResourceIds;

public class GemLineItemAdapter extends BaseQuickAdapter<GemItemModel, BaseViewHolder> {

    public GemLineItemAdapter(List<GemItemModel> datas){
        super(LayoutRes.select_gem_line_item, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, GemItemModel item) {
        helper.setText(ResourceIds.name, item.name);
        helper.setText(ResourceIds.value, item.value);
    }
}
