/*
 * Shows hot-search keywords as cells of equal width sized from the screen. Tapping a keyword
 * starts SearchListActivity with that keyword in Constants.MODE_FULL.
 */
package vip.jpark.app.mall.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.ui.SearchListActivity;

public final class HotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HotSearchAdapter() {
        super(MallLayouts.listitem_hot_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, String keyword) {
        LinearLayout ll = holder.getView(MallViewIds.ll_hot_keyword);
        // Five cells share the screen width minus 60dp. On a 1080px screen at density 3, the cell
        // width is (1080 - 180) / 5 = 180px, and integer division drops any remainder.
        int itemWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils3.dp2px(60)) / 5;
        // New LayoutParams replace the old ones on every bind, so a recycled cell always gets the
        // current width.
        ll.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        holder.setText(MallViewIds.search, keyword);
        // The listener sits on the search text view rather than the whole row, and the lambda
        // captures this bind's keyword.
        holder.getView(MallViewIds.search).setOnClickListener(v -> SearchListActivity.start(mContext, keyword, Constants.MODE_FULL));
    }
}
