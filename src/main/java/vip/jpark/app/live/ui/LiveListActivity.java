/*
 * Builds one pager page per live category and connects the pager to a tab indicator. initData asks
 * the presenter for the categories, and the presenter answers through showLiveTypes or onError.
 * Both replies fill liveTypes and call showPages, which makes a fresh pager adapter and a fresh
 * navigator from that list. liveTypes is the shared state: the page list is built from it, and the
 * tab adapter receives the same list object.
 */
package vip.jpark.app.live.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.live.R;
import vip.jpark.app.live.adapter.LiveTypeNavAdapter;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.live.presenter.LiveTypePresenterImpl;
import vip.jpark.app.live.presenter.LiveTypeView;

/**
 * The live list: one LiveListFragment page per live category, with the category tabs in the app
 * bar. When no categories come back, a single page lists every room.
 */
@Route(path = "/live/live_list")
public class LiveListActivity extends BaseActivity<LiveTypePresenterImpl> implements LiveTypeView {
    AppBarLayout appBarLayout;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private final List<LiveTypeData> liveTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_live_list;
    }

    @Override
    public void initView() {
        appBarLayout = findViewById(R.id.appBarLayout);
        indicator = findViewById(R.id.liveTypeIndicator);
        viewPager = findViewById(R.id.liveListPager);
    }

    @Override
    public void initData() {
        // The only load; every later change to the pages comes from the presenter calling
        // showLiveTypes or onError.
        mPresenter.loadLiveTypes();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void showLiveTypes(List<LiveTypeData> list) {
        // Replaces rather than appends, so a second answer does not duplicate the tabs.
        liveTypes.clear();
        liveTypes.addAll(list);
        showPages();
    }

    @Override
    public void onError() {
        // A failed load is shown exactly like an empty category list, as the single fallback page.
        liveTypes.clear();
        showPages();
    }

    private void showPages() {
        final List<Fragment> pages = new ArrayList<>();
        if (liveTypes.isEmpty()) {
            pages.add(LiveListFragment.newInstance(null, null));
        } else {
            for (LiveTypeData type : liveTypes) {
                pages.add(LiveListFragment.newInstance(type.id, null));
            }
        }
        // Each call installs a new adapter over a list built in this call, so the page count
        // always matches the latest category list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(mContext);
        // The tabs get liveTypes itself, not pages, so with no categories the indicator has an
        // empty list while the pager holds one page.
        navigator.setAdapter(new LiveTypeNavAdapter(liveTypes, viewPager, mContext));
        indicator.setNavigator(navigator);
        // Binding keeps the indicator's position in step with the pager's scrolling and page
        // selection.
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
