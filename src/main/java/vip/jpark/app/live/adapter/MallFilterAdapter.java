/*
 * Shows each filter group as a title plus a flow of tag options, with at most one option chosen
 * per group. item.selectIndex holds that choice, with -1 meaning none. Each bind restores it into
 * the tags, and every tag tap updates it.
 */
package vip.jpark.app.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.baseui.widget.flowlayout.FlowLayout;
import vip.jpark.app.baseui.widget.flowlayout.TagAdapter;
import vip.jpark.app.baseui.widget.flowlayout.TagFlowLayout;
import vip.jpark.app.live.bean.MallFilterItem;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;

public final class MallFilterAdapter extends BaseQuickAdapter<MallFilterItem, BaseViewHolder> {
    public MallFilterAdapter(List<MallFilterItem> datas) {
        super(LayoutRes.listitem_mall_filter, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallFilterItem item) {
        helper.setText(ResourceIds2.nameTv,item.name);
        TagFlowLayout tagFlowLayout = helper.getView(ResourceIds2.id_flowlayout);
        // A fresh TagAdapter is made on each bind, over this item's own nameList.
        TagAdapter<String> adapter = new TagAdapter<String>(item.nameList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvTag = (TextView) LayoutInflater.from(mContext).inflate(LayoutRes.tv,
                        tagFlowLayout, false);
                tvTag.setText(s);
                return tvTag;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        int selectIndex = item.selectIndex;
        // Restores the stored choice so that a recycled row shows this group's selection rather
        // than another's.
        if (-1!=selectIndex)
            adapter.setSelectedList(new int[]{selectIndex});

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the chosen tag clears the choice, and any other tap replaces it; with
                // selectIndex 2, a tap on 4 gives 4 and a tap on 2 gives -1.
                if (item.selectIndex == position)
                    item.selectIndex = -1;
                else
                    item.selectIndex = position;
                return false;
            }
        });
    }
}
