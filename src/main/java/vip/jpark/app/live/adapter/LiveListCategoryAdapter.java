/*
 * Binds category names and gives the one whose id equals the public selectedId field a distinct
 * text color; a change to selectedId shows only once rows are rebound.
 */
package vip.jpark.app.live.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.res.ResourceIds2;

public final class LiveListCategoryAdapter extends BaseQuickAdapter<LiveTypeData, BaseViewHolder> {
    public String selectedId;

    protected LiveListCategoryAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTypeData item) {
        helper.setText(ResourceIds2.categoryNameTv, item.name);
        // item.id must be non-null; a null selectedId matches no row.
        if (item.id.equals(selectedId)) {
            helper.setTextColor(ResourceIds2.categoryNameTv, Color.parseColor(""));
        } else {
            helper.setTextColor(ResourceIds2.categoryNameTv, Color.parseColor(""));
        }
    }
}
