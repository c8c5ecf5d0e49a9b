/*
 * Supplies one ViewPager page per service item. Each page is an inflated image that loads the
 * service picture. Tapping it opens order creation for that service when a user is logged in,
 * otherwise the login screen. The owner passes in a list, later refills that list and calls
 * notifyDataSetChanged. Because every item reports POSITION_NONE, the pager then rebuilds all
 * pages from the current list.
 */
package vip.jpark.app.mall.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.RoundImageView;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import vip.jpark.app.network.goods.Navigator;

public final class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<O2OServItem> services;

    public BannerPagerAdapter(Context context, List<O2OServItem> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager treat every existing page as removed on
        // notifyDataSetChanged, so pages are rebuilt from the refilled list instead of showing
        // stale images.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so the page can be added explicitly below. The same view is
        // then returned as the page key, which is why isViewFromObject compares by identity.
        View view = LayoutInflater.from(context).inflate(MallLayouts.o2o_pageitem_bottom_banner, container, false);
        RoundImageView imageView = view.findViewById(MallViewIds.picIv);
        ImageLoadUtil.loadPlaceholderImage(imageView, services.get(position).serviceImage);

        imageView.setOnClickListener(v -> {
            // The list entry is read when the tap happens, using the position captured for this
            // page.
            if (UserCache.getInstance().isLoggedIn()) {
                // create order
                O2OOrderCreateActivity.LAUNCHER.start(context, services.get(position), false);
            } else {
                Navigator.openLogin();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

}
