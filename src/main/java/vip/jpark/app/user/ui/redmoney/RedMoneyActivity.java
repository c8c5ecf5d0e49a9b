/*
 * Shows the user's red packets in three tabs (unused, used, expired) with counts in their titles,
 * built the same way as MyCouponActivity but without code redemption. initView binds the pager,
 * indicator and title bar; initData fetches the counts from the red-packet endpoint into a
 * CouponUseModel. The pager and indicator are built only in showCouponCounts once that response
 * arrives, so the screen shows no tabs before then. Each tab holds a RedPacketListFragment whose
 * index selects the list it shows.
 */
package vip.jpark.app.user.ui.redmoney;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import vip.jpark.app.baseui.ui.base.kt.BaseActivity;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.PageFragmentAdapter;
import vip.jpark.app.user.ui.redmoney.data.CouponUseModel;
import vip.jpark.app.user.widget.ColorFlipPagerTitleView;

/**
 * Opened through the router path rather than a direct intent.
 */
@Route(path = "/module_user/red_money")
public class RedMoneyActivity extends BaseActivity {

    private MagicIndicator indicator;
    private List<String> tabTitles;
    private ViewPager viewPager;
    private EasyTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_red_money;
    }

    @Override
    public void initData() {


        RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api//activityRedPacket/countRedPacketUseNumber");
        requestBuilder2.setContext(RedMoneyActivity.this);
        requestBuilder2.enableErrors();
        requestBuilder2.execute(new ContextCallback<CouponUseModel>(RedMoneyActivity.this) {
            @Override
            public void onSuccess(CouponUseModel data) {
                // Tabs are built only on success; if the request fails, the pager stays without an
                // adapter.
                showCouponCounts(data);
            }
        });

    }

    @Override
    public void initView() {


        indicator = (MagicIndicator) findViewById(ViewIds.indicator);
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);
        // No title text is set here, and the shared layout's redemption card is left as the layout
        // defines it.
        titleBar.setBackgroundColor(getResources().getColor(ColorResources.t_F2F2F2));
    }

    /**
     * Fragment index i matches tab i: 0 unused, 1 used, 2 expired. Every call replaces the titles,
     * pages and adapter.
     */
    public void showCouponCounts(CouponUseModel couponCount) {

        List<Fragment> pageFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("未使用(" + couponCount.countNotUse + ")");
        tabTitles.add("已使用(" + couponCount.countUsed + ")");
        tabTitles.add("已失效(" + couponCount.countDisbled + ")");

        for (int i = 0; i < tabTitles.size(); i++) {
            pageFragments.add(RedPacketListFragment.newInstance(i));
        }
        initIndicator();
        PageFragmentAdapter adapter;
        // Keeping all three pages offscreen means tab switches reuse the existing fragments.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        adapter = new PageFragmentAdapter(getSupportFragmentManager(), pageFragments, tabTitles);
        viewPager.setAdapter(adapter);

    }

    /**
     * Needs tabTitles filled first, since getTitleView reads titles by index.
     */
    private void initIndicator() {

        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Before the counts arrive the navigator has no tabs.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(tabTitles.get(index));
                colorFlipPagerTitleView.setNormalColor(mContext.getResources().getColor(ColorResources.t_333333));
                colorFlipPagerTitleView.setSelectedColor(mContext.getResources().getColor(ColorResources.primary));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page; the binding below moves the indicator
                        // to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws a 27 dp underline with 3 dp height and rounded corners,
                // whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                indicator.setColors(mContext.getResources().getColor(ColorResources.primary));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        // Links the indicator to the pager so page scrolls and selection move the underline and
        // title colours.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, viewPager);
    }
}
