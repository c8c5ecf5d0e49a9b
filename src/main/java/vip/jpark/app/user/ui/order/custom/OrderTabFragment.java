/*
 * Hosts the five order-status tabs: a ViewPager of OrderListFragment pages, each made with its tab
 * index as the status code, and a MagicIndicator title bar bound to the pager. initView binds the
 * two views, and initData builds the pages, the indicator and the adapter, so initView must run
 * first. An optional "INDEX" argument picks the page that opens first.
 */
package vip.jpark.app.user.ui.order.custom;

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

public class OrderTabFragment extends BaseFragment {
    /**
     * Argument key for the page to open first, written by newInstance and read in initData.
     */
    private static String INDEX_KEY = "INDEX";
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Tab titles, one per page; the indicator adapter reads the count and labels from this list,
     * so it is filled before initIndicator runs.
     */
    private List<String> titles;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_mall_order;
    }

    @Override
    public void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        // Page i gets status code String.valueOf(i), so the five titles map to "0" to "4"; these
        // are the codes OrderListFragment switches on.
        for (int i = 0; i < titles.size(); i++) {
            fragmentList.add(OrderListFragment.newInstance(String.valueOf(i)));
        }
        // Uses viewPager and indicator, so bindViews must have filled them already.
        initIndicator();
        // A limit of five keeps all pages alive, so each list keeps its data and event
        // subscription while other tabs are shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The child fragment manager ties the pages to this fragment's lifecycle.
        PageFragmentAdapter adapter = new PageFragmentAdapter(getChildFragmentManager(),
                                                              fragmentList,
                                                              titles);
        viewPager.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to page 0; an index of 5 or more is ignored, and the pager stays on its
            // first page.
            int index = bundle.getInt(INDEX_KEY, 0);
            if (index < titles.size()) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void initView() {
        bindViews(mRootView);
    }

    private void initIndicator() {
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // 0.25f keeps the selected title about a quarter of the way across while the bar scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against titles being null if the navigator asks for the count before
                // initData fills the list.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(
                    Context context, final int index) {
                ColorFlipPagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(
                        context);
                // Each title view shows titles.get(index), using normal and selected colors from
                // resources.
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setNormalColor(
                        mContext.getResources().getColor(ColorResources.t_333333));
                colorTransitionPagerTitleView.setSelectedColor(
                        mContext.getResources().getColor(ColorResources.primary));
                colorTransitionPagerTitleView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a title moves the pager to that index; ViewPagerHelper
                                // then moves the indicator to match.
                                viewPager.setCurrentItem(index);
                            }
                        });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed 27dp line width instead of the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                indicator.setColors(
                        mContext.getResources()
                                .getColor(ColorResources.primary));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Sends the pager's scroll and selection events to the indicator so both stay in step.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void bindViews(View view) {
        indicator = view.findViewById(ViewIds.indicator);
        viewPager = view.findViewById(ViewIds.viewPager);
    }

    /**
     * Stores page under INDEX_KEY for initData to select.
     */
    public static Fragment newInstance(int page) {
        OrderTabFragment fragment = new OrderTabFragment();
        Bundle args = new Bundle();
        args.putInt(INDEX_KEY, page);
        fragment.setArguments(args);
        return fragment;
    }
}
