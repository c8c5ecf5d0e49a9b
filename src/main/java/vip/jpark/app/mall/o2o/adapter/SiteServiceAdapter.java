/*
 * Binds each service item to the site-service grid cell, showing its picture through the
 * placeholder loader and its name; apart from the inflated layout it matches
 * MaintenanceListAdapter.
 */
package vip.jpark.app.mall.o2o.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class SiteServiceAdapter extends BaseQuickAdapter<O2OServItem, BaseViewHolder> {

    public SiteServiceAdapter(List<O2OServItem> data) {
        super(MallLayouts.o2o_listitem_site_service, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, O2OServItem item) {
        ImageView imageView = helper.getView(MallViewIds.iv);
        // Image and name are set on every bind so reused cells are fully refreshed.
        ImageLoadUtil.loadPlaceholderImage(imageView, item.serviceImage);
        helper.setText(MallViewIds.nameTv, item.serviceName);
    }

}
