/*
 * Binds one series' goods as cards showing an image, a name and a price. Tapping a card opens that
 * item's detail, and a look-more button opens the series link. bindSeries must be called before
 * rows bind, because the look-more handler reads the stored series.
 */
package vip.jpark.app.mall.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.RecomSkuItem;
import vip.jpark.app.mall.bean.SeriesModel;

public final class SeriesGoodsAdapter extends BaseQuickAdapter<RecomSkuItem, BaseViewHolder> {

    public SeriesGoodsAdapter() {
        super(MallLayouts.listitem_series_goods);
    }

    SeriesModel seriesModel;
    Activity activity;

    public void bindSeries(SeriesModel seriesModel, Activity activity) {
        this.seriesModel = seriesModel;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecomSkuItem item) {
        ImageView imageView = helper.getView(MallViewIds.picIv);
        ImageLoader.loadImageWithFade(mContext, item.getMasterPicUrl(), imageView);
        helper.setText(MallViewIds.nameTv, item.getGoodsName());
        PriceTextUtils.setPriceText((TextView) helper.getView(MallViewIds.priceTv), item.getLabelPrice(), 12, 10);
        helper.getView(MallViewIds.lookMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.openUrl(seriesModel.seriesDto.seriesLink, activity, 2,
                         "", "");
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.jumpDetail();
            }
        });
        // setGone(true) hides look more on the last card and shows it on every other card. For
        // example, with 4 goods it is hidden only at position 3. The else branch is needed because
        // recycled holders would otherwise keep their earlier visibility.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(MallViewIds.lookMore, true);
        } else {
            helper.setGone(MallViewIds.lookMore, false);
        }
    }
}
