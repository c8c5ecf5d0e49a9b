/*
 * Renders options as text rows, each styled from its own selected flag. A selected row gets the
 * primary color and a visible check icon; other rows get the text_333232 color with the icon
 * hidden. The adapter never changes flags, so the caller must update the data and rebind.
 */
package vip.jpark.app.user.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.bean.SelectableItem;

public class SexAdapter extends BaseQuickAdapter<SelectableItem, BaseViewHolder> {

    public SexAdapter(List<SelectableItem> datas) {
        super(LayoutIds.layout_single_text, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectableItem item) {
        TextView tv = holder.getView(ViewIds.tv);
        holder.setText(ViewIds.tv, item.name);
        if (item.selected) {
            tv.setTextColor(ContextCompat.getColor(mContext, ColorResources.primary));
        }else {
            tv.setTextColor(ContextCompat.getColor(mContext,ColorResources.text_333232));
        }
        // setGone shows the check icon when selected is true and hides it (GONE) otherwise.
        holder.setGone(ViewIds.iv_gou,item.selected);
    }

}
