/*
 * Inflates the bottom banner block and feeds service items into a ViewPager through
 * BannerPagerAdapter. The list is created once and shared with the adapter. bindData refills it in
 * place and notifies, so the pager never receives a new list.
 */
package vip.jpark.app.mall.o2o.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.o2o.O2OServCateItem;
import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.o2o.adapter.BannerPagerAdapter;

public final class BottomBannerSection {

    private View rootView;
    View bannerLayout;
    ViewPager viewPager;
    private List<O2OServItem> services = new ArrayList<>();
    private BannerPagerAdapter pagerAdapter;

    public BottomBannerSection(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(MallLayouts.o2o_layout_bottom_banner, parent, false);
        bannerLayout = rootView.findViewById(MallViewIds.bannerCl);
        viewPager = rootView.findViewById(MallViewIds.viewPager);

        // view pager params
        Resources resources = context.getResources();
        int pageMargin = (int) resources.getDimension(DimenRes.app_dp_10);
        // The gap between neighbouring pages comes from the app_dp_10 dimension, truncated to
        // whole pixels.
        viewPager.setPageMargin(pageMargin);
        pagerAdapter = new BannerPagerAdapter(context, services);
        viewPager.setAdapter(pagerAdapter);
    }

    public void bindData(O2OServCateItem bean) {
        List<O2OServItem> serviceClass = bean.serviceClass;
        // A null or empty service list returns early, leaving the banner's visibility and any
        // earlier pages untouched; bean itself must not be null.
        if (serviceClass == null || serviceClass.isEmpty()) {
            return;
        }
        // Made visible only once there are items to show.
        bannerLayout.setVisibility(View.VISIBLE);
        services.clear();
        services.addAll(bean.serviceClass);
        pagerAdapter.notifyDataSetChanged();
    }

    public View getRootView() {
        return rootView;
    }

    public void release() {

    }
}
