/*
 * Shows each tab as a drawable image. A tap hands the item its position and the activity field so
 * the item can open its target.
 */
package vip.jpark.app.mall.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.ui.home.data.TabImageModel;

public class TabImageAdapter extends BaseQuickAdapter<TabImageModel, BaseViewHolder> {

    protected TabImageAdapter() {
        super(0);
    }

    Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, final TabImageModel item) {
        ImageView imageView = helper.getView(MallViewIds.tabImg);
        imageView.setImageResource(item.img);

        // The position is read from the holder at tap time, not captured at bind time, so it
        // reflects the row's current place in the list.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.jumpDetail(helper.getPosition(), activity);
            }
        });
    }
}
