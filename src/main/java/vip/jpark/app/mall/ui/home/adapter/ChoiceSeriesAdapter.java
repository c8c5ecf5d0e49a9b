/*
 * Binds each series row as a static image, an optional banner of adverts that open their target
 * when tapped, and a look-more link. The activity field is handed to both RouteUtils.openUrl and
 * the model's lookMore.
 */
package vip.jpark.app.mall.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.ui.home.data.AdvertModel;
import vip.jpark.app.mall.ui.home.data.ChoiceSeriesModel;

public final class ChoiceSeriesAdapter extends BaseQuickAdapter<ChoiceSeriesModel, BaseViewHolder> {

    public ChoiceSeriesAdapter() {
        super(MallLayouts.listitem_choice_series);
    }

    Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, final ChoiceSeriesModel item) {
        ImageView img = helper.getView(MallViewIds.seriesImage);
        LinearLayout lly = helper.getView(MallViewIds.lly);
        img.setImageResource(item.getDrawableImg());
        // With no adverts the whole banner container is hidden, and no banner setup or click
        // listener is attached for that row.
        if (item.advertList.size() > 0) {
            lly.setVisibility(View.VISIBLE);
            Banner banner = helper.getView(MallViewIds.banner);
            // The indicator view comes from the row layout; false leaves it where the layout
            // places it instead of attaching it inside the banner.
            banner.setIndicator((RectangleIndicator) helper.getView(MallViewIds.indicator), false);
            // The selected indicator is 20dp wide with 3dp gaps, converted to pixels by
            // BannerUtils and truncated to int.
            banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(20));
            banner.setIndicatorSpace((int) BannerUtils.dp2px(3));
            banner.setIndicatorRadius(3);
            banner.isAutoLoop(false);
            // A new banner adapter is created on every bind, so a recycled row always shows the
            // adverts of the item now bound.
            banner.setAdapter(new BannerImageAdapter<AdvertModel>(item.advertList) {
                @Override
                public void onBindView(BannerImageHolder holder, final AdvertModel data, int position, int size) {
                    holder.imageView.setAdjustViewBounds(true);
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Each advert image is loaded with the uncached loader and stretched to fill
                    // the view by FIT_XY.
                    ImageLoadUtil.loadUncachedImage(holder.imageView, data.imgUrl);
                }
            });
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The click data is the AdvertModel at that banner position, so the cast holds
                    // as long as the banner adapter stays typed to AdvertModel.
                    AdvertModel model = (AdvertModel) data;
                    RouteUtils.openUrl(model.androidPath, activity,model.appConfig, model.targetAppId, model.originalId);
                }
            });
        } else {
            lly.setVisibility(View.GONE);
        }

        // Look more is wired on every row, whether or not the row has adverts, and passes the
        // item's codeValue to the model.
        helper.getView(MallViewIds.lookMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.lookMore(item.codeValue, activity);
            }
        });
    }
}
