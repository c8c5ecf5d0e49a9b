/*
 * Each row shows a filter group's name and its options as tags in a TagFlowLayout. The selected
 * option is stored in the item's selectIndex, where -1 means nothing is selected. Every bind
 * builds a fresh TagAdapter and restores the stored selection. Tag clicks toggle selectIndex on
 * the item, so the data list itself records what the user chose.
 */
package vip.jpark.app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.baseui.widget.flowlayout.FlowLayout;
import vip.jpark.app.baseui.widget.flowlayout.TagAdapter;
import vip.jpark.app.baseui.widget.flowlayout.TagFlowLayout;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.MallFilterItem;

public final class MallFilterAdapter extends BaseQuickAdapter<MallFilterItem, BaseViewHolder> {

    public MallFilterAdapter(List<MallFilterItem> data) {
        super(MallLayouts.listitem_mall_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MallFilterItem item) {
        helper.setText(MallViewIds.nameTv, item.name);
        TagFlowLayout flowLayout = helper.getView(MallViewIds.id_flowlayout);
        // A new TagAdapter per bind makes the recycled flow layout show this item's nameList
        // rather than the previous row's options.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(item.nameList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The tag view is inflated with the flow layout as parent so it gets matching
                // layout params, but it is not attached; the flow layout adds the returned view
                // itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(MallLayouts.tv, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);

        // The selection is restored only when one is stored; -1 leaves every tag unselected.
        if (-1 != item.selectIndex) {
            tagAdapter.setSelectedList(item.selectIndex);
        }

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap on the selected tag clears it, and a tap on any other tag replaces the
                // selection. With selectIndex 2, tapping 2 sets -1, while tapping 4 sets 4.
                if (item.selectIndex == position) {
                    item.selectIndex = -1;
                } else {
                    item.selectIndex = position;
                }
                return false;
            }
        });
    }
}
