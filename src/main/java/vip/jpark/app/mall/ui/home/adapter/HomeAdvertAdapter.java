/*
 * Shows each activity advert as an image with a placeholder. Tapping the row opens the advert's
 * android path through RouteUtils with the activity given at construction.
 */
package vip.jpark.app.mall.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class HomeAdvertAdapter extends BaseQuickAdapter<ActivityModel, BaseViewHolder> {

    Activity activity;

    public HomeAdvertAdapter(List<ActivityModel> data, Activity activity) {
        super(MallLayouts.home_item_custom, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityModel item) {
        ImageLoadUtil.loadPlaceholderImage((ImageView) helper.getView(MallViewIds.imageView), item.imgUrl);

        // The listener is set again on each bind, so a recycled row opens the item currently bound
        // to it rather than an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.openUrl(item.androidPath, activity, item.appConfig, item.targetAppId, item.originalId);
            }
        });
    }
}
