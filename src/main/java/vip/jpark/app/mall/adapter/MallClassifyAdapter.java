/*
 * Shows category cells in one row. Each cell's width is derived from the screen width and the item
 * count, so up to five fill the row exactly. Each cell also shows the category image, loaded with
 * a placeholder, and the category name.
 */
package vip.jpark.app.mall.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class MallClassifyAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {

    /**
     * Holds the screen width in pixels, read once from the system display metrics when the adapter
     * is constructed.
     */
    private float containerWidth;

    public MallClassifyAdapter() {
        super(MallLayouts.listitem_mall_classify);
        // The row spans the screen.
        containerWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryModel item) {
        float totalItemCount;
        int size = getData().size();
        // With more than five items the divisor becomes 5.5, so five and a half cells fit the
        // width. On a 1080px screen, 8 items give 1080 / 5.5 = 196px per cell, while 4 items give
        // 1080 / 4 = 270px.
        if (size > 5) {
            totalItemCount = 5.5f;
        } else {
            totalItemCount = size;
        }
        int width = (int) (containerWidth / totalItemCount);
        // The width is written into the existing layout params of contentLl rather than new
        // params.
        helper.getView(MallViewIds.contentLl).getLayoutParams().width = width;

        ImageView iv = helper.getView(MallViewIds.iv);
        ImageLoadUtil.loadPlaceholderImage(iv, item.picUrl);

        helper.setText(MallViewIds.nameTv, item.name);
    }

}
