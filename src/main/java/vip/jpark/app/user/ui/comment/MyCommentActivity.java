/*
 * Shows two tabs, titled from the un_comment and had_comment strings, over a ViewPager. The first
 * tab is an order list fragment and the second is CommentListFragment. initView makes the status
 * bar transparent and binds the views. initData builds the titles, sets up the MagicIndicator
 * navigator, then attaches a FragmentPagerAdapter. setupIndicator reads viewPager, magicIndicator
 * and titles, so it needs bindViews to have run and the titles to be filled first. Tab clicks
 * change the pager page, and ViewPagerHelper keeps the indicator in step with swipes.
 */
package vip.jpark.app.user.ui.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceString;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.ui.order.OrderListFragment;

/**
 * 我的评论
 */
@Route(path = "/module_user/my_comment")
public class MyCommentActivity extends BaseActivity {

    /**
     * Tab strip above the pager, assigned in bindViews.
     */
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Tab titles, in the same order as the fragments added in initData.
     */
    private List<String> titles = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_my_comment;
    }

    @Override
    public void initData() {
        // Titles are added before setupIndicator so the navigator adapter counts two tabs.
        titles.add(getString(ResourceString.un_comment));
        titles.add(getString(ResourceString.had_comment));

        // Runs before the pager adapter is set, so it relies only on viewPager and magicIndicator
        // from bindViews.
        setupIndicator();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderListFragment.newInstance("4"));
        fragments.add(new CommentListFragment());
        // The adapter returns these two pre-built fragment instances by position; getCount matches
        // the two titles.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(adapter);

    }

    @Override
    public void initView() {
        transparentStatusBar();
        bindViews();
    }

    private void bindViews() {
        viewPager = findViewById(ViewIds.viewPager);
        EasyTitleBar titleBar = findViewById(ViewIds.titleBar);
        magicIndicator = findViewById(ViewIds.indicator);
    }

    private void setupIndicator() {


        // Gives the pager a white background.
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // Returns 0 when titles is null; otherwise it returns one tab per title.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(ColorResources.t_333333));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(ColorResources.primary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so clicking the second title selects page
                        // 1.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, whatever the
                // title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px converts the 3dp height, 27dp width and 3dp corner radius to pixels for
                // this context.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 27));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(mContext.getResources().getColor(ColorResources.primary));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so the underline and selected title follow swipes and
        // page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
