/*
 * Shows withdrawal records as four WithdrawRecordFragment pages, built with indices 0 to 3, in a
 * ViewPager. Its tab strip is a MagicIndicator driven by AccountFlowTabAdapter, and
 * ViewPagerHelper.bind keeps the tabs and pages in step.
 */
package vip.jpark.app.user.ui.bank;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.ui.withdraw.tabs.AccountFlowTabAdapter;

@Route(path = "/module_user/withdraw_record")
public class WithDrawRecordActivity extends BaseActivity {
    private View titleView;
    private View backView;
    private ViewPager viewPager;
    private AccountFlowTabAdapter navAdapter;
    private androidx.fragment.app.FragmentPagerAdapter pagerAdapter;
    private MagicIndicator indicator;

    private void initNavigator() {
        navAdapter = new AccountFlowTabAdapter(viewPager, mContext);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(navAdapter);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_withdrawrecord;
    }

    @Override
    public void initView() {

        mBar.transparentStatusBar()
                .init();
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        viewPager = findViewById(ViewIds.viewPager);
        indicator = findViewById(ViewIds.mi);
        ScreenUtils.applyStatusBarMargin(mContext, titleView);
        // All four fragments are created up front and getItem returns them by position, so the
        // page count follows the size of this list.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(WithdrawRecordFragment.newInstance(0));
        fragments.add(WithdrawRecordFragment.newInstance(1));
        fragments.add(WithdrawRecordFragment.newInstance(2));
        fragments.add(WithdrawRecordFragment.newInstance(3));
        pagerAdapter = new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // With four pages and a limit of 3, every other page is always within range of the current
        // one, so all pages stay loaded while swiping.
        viewPager.setOffscreenPageLimit(3);

        // Must run after viewPager and indicator are found, because both the tab adapter and the
        // helper binding take them.
        initNavigator();

        backView.setOnClickListener(v -> finish());
    }
}
