/*
 * Binds a list of category names and highlights the row whose layout position equals
 * selectedPosition, giving it orange text and a bottom indicator drawable. All other rows get dark
 * grey text and no drawable.
 */
package vip.jpark.app.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.mall.CategoryItemModel;
import vip.jpark.app.mall.DrawableRes;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

/**
 * 分类适配器
 */

public final class ChildClassifyAdapter extends BaseQuickAdapter<CategoryItemModel, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another position.
     */
    private int selectedPosition;

    public ChildClassifyAdapter(Context context, List<CategoryItemModel> categories) {
        super(MallLayouts.listitem_mall_child_classify, categories);
    }


    /**
     * Only stores the value, so the caller must refresh the list for the old and new rows to
     * rebind with the right colors.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryItemModel item) {
        TextView nameTv = holder.getView(MallViewIds.nameTv);
        nameTv.setText(item.name);
        if (holder.getLayoutPosition() == selectedPosition) {
            nameTv.setTextColor(Color.parseColor("#FF6B00"));
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    DrawableRes.shape_mall_child_classify_indicator
            );
        } else {
            nameTv.setTextColor(Color.parseColor("#333333"));
            // Clearing the drawable matters because a recycled view may still carry the indicator
            // from a previously selected row.
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, 0, 0);
        }

    }
}
