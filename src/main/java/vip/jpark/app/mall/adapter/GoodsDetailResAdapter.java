/*
 * Shows each string in the list as an image, loading it through Glide as a bitmap into the single
 * ImageView of its row.
 */
package vip.jpark.app.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class GoodsDetailResAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RequestOptions options;

    public GoodsDetailResAdapter() {
        super(MallLayouts.item_full_detail);
        // Built once and reused by every bind; the same placeholder shows while loading and when
        // the load fails.
        options = new RequestOptions()
                .placeholder(MallDrawables.ic_app_placeholder)
                .error(MallDrawables.ic_app_placeholder);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(helper.itemView.getContext()).asBitmap().load(item).apply(options).into((ImageView) helper.getView(MallViewIds.image));
    }

}
