/*
 * Same five-tab order screen, but each page is an OrderListFragment2. initData builds the titles
 * and pages, calls initIndicator to attach a MagicIndicator strip to the ViewPager, sets the
 * adapter, and then jumps to the index stored by newInstance. bindViews, run from initView,
 * supplies both views, so initView has to come first. The titles list is filled before
 * initIndicator, and the adapter reads it lazily.
 */
package vip.jpark.app.user.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.PageFragmentAdapter;
import vip.jpark.app.user.widget.ColorFlipPagerTitleView;

/**
 * 商城 ->订单 ->5个订单列表
 * 不会重复加载页面
 */
public class OrderTabFragmentB extends BaseFragment {
    private MagicIndicator indicator;
    private ViewPager viewPager;

    /**
     * Single source of the tab count; the page list, the navigator adapter and the offscreen limit
     * all take their size from it, which is five.
     */
    private List<String> titles;

    private static String INDEX_KEY = "INDEX";

    private void initIndicator() {
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        // With adjust mode on, the five titles share the width equally instead of forming a
        // scrolling strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles list yields zero tabs rather than a NullPointerException.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(titles.get(position));
                colorFlipPagerTitleView.setNormalColor(mContext.getResources().getColor(ColorResources.t_333333));
                colorFlipPagerTitleView.setSelectedColor(mContext.getResources().getColor(ColorResources.primary));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only changes the pager page; the indicator line moves because of
                        // the ViewPagerHelper.bind call at the end of this method.
                        viewPager.setCurrentItem(position);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed 27dp width set below; the line is also 3dp high with
                // a 3dp radius, all converted from dp to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(mContext.getResources().getColor(ColorResources.primary));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_mall_order;
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();

        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        for (int i = 0; i < titles.size(); i++) {
            // The argument is the tab index as text, "0" for the first tab up to "4" for the last.
            fragments.add(OrderListFragment2.newInstance("" + i));
        }

        initIndicator();
        // Limit 5 matches the page count, so every page that has been created stays in memory
        // across tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        PageFragmentAdapter pageAdapter = new PageFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pageAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or the key, the pager stays on tab 0; values of 5 or more are
            // ignored, and only this upper bound is checked.
            int pos = bundle.getInt(INDEX_KEY, 0);
            if (pos < titles.size()) {
                viewPager.setCurrentItem(pos);
            }
        }
    }

    @Override
    public void initView() {
        // Has to run before initData, which uses the indicator and pager found here.
        bindViews(mRootView);
    }

    private void bindViews(View rootView) {
        indicator = rootView.findViewById(ViewIds.indicator);
        viewPager = rootView.findViewById(ViewIds.viewPager);
    }

    /**
     * Example: newInstance(4) stores 4 under INDEX_KEY, so initData selects the fifth tab.
     */
    public static Fragment newInstance(int pos) {
        Fragment fragment = new OrderTabFragmentB();
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX_KEY, pos);
        fragment.setArguments(bundle);
        return fragment;
    }
}
