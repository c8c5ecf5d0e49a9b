/*
 * Renders each series as a rounded cover image above a horizontal list of its goods, which a
 * nested SeriesGoodsAdapter fills. Tapping the row opens the series link. The nested adapter is
 * given the same series and activity, so its look-more buttons lead to that same link.
 */
package vip.jpark.app.mall.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.SeriesModel;

public final class SeriesAdapter extends BaseQuickAdapter<SeriesModel, BaseViewHolder> {

    public SeriesAdapter() {
        super(MallLayouts.listitem_home_series);
    }

    Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, final SeriesModel item) {
        ImageView imageConsume = helper.getView(MallViewIds.seriesImageConsume);
        RecyclerView recyclerView = helper.getView(MallViewIds.recyclerView);
        // The cover image comes from seriesDto.seriesImageConsume with a rounding value of 8.
        ImageLoadUtil.loadRoundedImage((ImageView) helper.getView(MallViewIds.seriesImageConsume),
                item.seriesDto.seriesImageConsume, 8);
        // A fresh nested adapter on every bind keeps goods from a previously bound series out of a
        // recycled row. bindSeries runs before any row binds, so convert can read the series link.
        final SeriesGoodsAdapter seriesGoodsAdapter = new SeriesGoodsAdapter();
        seriesGoodsAdapter.bindSeries(item, activity);
        seriesGoodsAdapter.setNewData(item.shopGoodsInfos);
        // With no goods the list is hidden, though the nested adapter is still attached to it
        // below.
        if (item.shopGoodsInfos.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setFocusable(false);
        seriesGoodsAdapter.bindToRecyclerView(recyclerView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses route type 2 with empty app ids, the same values SeriesGoodsAdapter passes
                // for its look-more button.
                RouteUtils.openUrl(item.seriesDto.seriesLink, activity, 2,
                         "", "");
            }
        });
    }
}
