/*
 * Hosts the mall home tab. It combines a collapsing app bar holding the header content, a
 * pull-to-refresh layout, and a two-page ViewPager of IndexFragment instances switched by custom
 * tab rows. The HomePresenter loads the top data and member tips: showHomeTop hands the result to
 * bindHomeData, which fills the HomeViewHolder header, and showMemberTips feeds the MemberDialog.
 * A pull-to-refresh reloads the header, posts a PullRefreshEvent and reloads each added page. App
 * bar offsets move the background image, are forwarded to a parent RefreshStateListener, post
 * BooleanHolder events and toggle a pinned copy of the tab row. The fragment is registered on the
 * default EventBus from onCreate to onDestroy.
 */
package vip.jpark.app.mall.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.home.tab.TabTypeHolder;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.type.TabType;
import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.dialog.member.MemberDialog;
import vip.jpark.app.common.widget.dialog.member.MemberTipDto;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.callback.RefreshStateListener;
import vip.jpark.app.callback.ScrollToTopTarget;
import vip.jpark.app.bean.BooleanHolder;
import vip.jpark.app.core.event.ChangeEvent;
import vip.jpark.app.core.event.GoTopEvent;
import vip.jpark.app.core.event.HomeRefreshEvent;
import vip.jpark.app.core.event.LiveCloseEvent;
import vip.jpark.app.bean.NameHolder;
import vip.jpark.app.core.event.PullRefreshEvent;
import vip.jpark.app.core.event.VersionCheckEvent;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.HomeTopRespBean;
import vip.jpark.app.mall.support.LocationHelper;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.mall.ui.home.index.HomePagerAdapter;
import vip.jpark.app.mall.ui.home.index.IndexFragment;

public class HomeTabFragment extends BaseFragment<HomePresenter> implements HomeView, View.OnClickListener, ScrollToTopTarget {


    ImageView searchImage;
    ImageView bgImage;
    LinearLayout titleLayout;
    TextView addressText;
    View csView;
    SmartRefreshLayout refreshLayout;
    AppBarLayout appBarLayout;
    private HomeViewHolder homeViewHolder;
    /**
     * Created at the end of initView and dismissed in onDestroy; showMemberTips binds data into
     * it.
     */
    MemberDialog memberDialog;
    /**
     * Resting Y translation of the background image, set in initView to minus 75 dp. Drag and
     * scroll offsets are added to this value.
     */
    private int bgOffset;
    private RelativeLayout firstTabLayout;
    private RelativeLayout secondTabLayout;
    /**
     * Created in initData and released in onDestroy, so initData must have run before the fragment
     * is destroyed.
     */
    private LocationHelper locationHelper;

    /**
     * The request is skipped without a retry while no presenter is set.
     */
    private void requestHomeTop() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.loadHomeTop();
    }

    /**
     * Member tips are requested only when a presenter is present, a token is stored and the stored
     * version_type is not 1 (a missing key reads as 0).
     */
    public void checkVersionUpdate() {
        int version = PreferencesManager.peekInstance().getInt("version_type", 0);
        if (mPresenter != null && version != 1 && PreferencesManager.peekInstance().hasToken()) {
            mPresenter.loadMemberTips();
        }
    }

    @Override
    public void scrollToTop() {
        // The scroll position of the app bar is held by the behavior in its CoordinatorLayout
        // layout params. The cast requires the app bar to be a direct child of a
        // CoordinatorLayout.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            // move the app bar back to its top position
            behavior.setTopAndBottomOffset(0);
        }
    }

    /**
     * The refresh spinner stops with zero delay on both branches, so a null reply still ends the
     * refresh. A non-null reply also stores the customer service IM code before the header
     * sections are filled.
     */
    public void bindHomeData(HomeTopRespBean data) {
        if (data == null) {
            refreshLayout.finishRefresh(0);
            return;
        }

        refreshLayout.finishRefresh(0);
        AppPrefs.getInstance()
                .putString("customServiceImCode", data.getCustomerServiceIm())
                .commit();
        // Hot search terms arrive as JSON elements and are converted to strings. A null or empty
        // source still passes an empty list, which clears the holder's terms.
        List<String> hotSearch = new ArrayList<>();
        if (data.getHotSearch() != null && data.getHotSearch().size() > 0) {
            for (com.google.gson.JsonElement hotSearchBean : data.getHotSearch()) {
                hotSearch.add(hotSearchBean.getAsString());
            }
        }

        homeViewHolder.setCurrentActivity(getActivity());
        homeViewHolder.setHotSearch(hotSearch);

        if (data.label != null) {
            homeViewHolder.setLabel(data.label);
        }

        if (data.getAdvertIndex() != null) {
            homeViewHolder.showActivityBanner(data.getAdvertIndex());
        }

        homeViewHolder.showVoucher(data.getVoucherList());

        // The snatch section needs both its list and its dto; if either is null, the section is
        // hidden.
        if (data.getSnatchList() == null || data.getSnatchDto() == null) {
            homeViewHolder.hideSnatch();
        } else {
            homeViewHolder.showSnatch(data.getSnatchList(), data.getSnatchDto());
        }

        // Group buy is shown only for a non-empty list; otherwise its label is hidden.
        if (data.getGroupBuy() != null && data.getGroupBuy().size() > 0) {
            homeViewHolder.showGroupBuy(data.getGroupBuy());
        } else {
            homeViewHolder.hideGroupLabel();
        }
    }

    @Override
    public void showHomeTop(HomeTopRespBean data) {
        bindHomeData(data);
    }

    @Override
    public void showCouponResult(boolean suc) {

    }

    @Override
    public void showMemberTips(MemberTipDto data) {
        if (memberDialog != null && data != null) {
            memberDialog.bind(data);
        }
    }

    @Override
    public void showAdviser(AdviserModel adviser) {

    }

    @Override
    public void showActivities(List<ActivityModel> activities) {

    }

    /**
     * selectFirstTab enables rb1, rb11 and tv_top_1 and shows vv_top_1 while disabling and hiding
     * the second tab's widgets; selectSecondTab does the reverse.
     */
    public TextView rb1, rb11, rb2, rb22, tv_top_1, tv_top_2;
    public View vv_top_1, vv_top_2;
    /**
     * ll_index_bottom is the tab row inside the app bar. ll_index_bottom1 is the copy that becomes
     * visible once that row reaches the top.
     */
    private LinearLayout ll_index_bottom, ll_index_bottom1;

    private void initPlaceholder() {
    }

    ViewPager vp;


    HomePagerAdapter homePagerAdapter;
    List<Fragment> fragments;

    /**
     * The two pages are IndexFragment instances created with the arguments "1" and "3", in
     * ViewPager order.
     */
    private IndexFragment indexFragment1, indexFragment2;

    @Override
    public int getLayoutId() {
        return MallLayouts.index_fragment;
    }

    @Override
    public void initData() {
        requestHomeTop();
        locationHelper = new LocationHelper(getContext());
        locationHelper.requestLocation(this);
    }

    @Override
    public void initEvent() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // While the header is dragged, the background follows at 60% of the drag distance.
                // For example, with bgOffset -150 px and offset 100, translationY becomes -150 +
                // 60 = -90.
                bgImage.setTranslationY((float) (bgOffset + offset * 0.6));
                if (getParentFragment() instanceof RefreshStateListener) {
                    ((RefreshStateListener) getParentFragment()).onStateChanged(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                }
            }
        });

        // A pull refresh reloads the header, tells other listeners through PullRefreshEvent, and
        // reloads the pages.
        refreshLayout.setOnRefreshListener(layout -> {
            requestHomeTop();
            EventBusUtils.post(new PullRefreshEvent());
            // Pages not yet added to a fragment manager are skipped.
            if (indexFragment1.isAdded()) {
                indexFragment1.reloadData();
            }
            if (indexFragment2.isAdded()) {
                indexFragment2.reloadData();
            }
        });

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            // Collapsing gives negative offsets, and the background then moves one-for-one with
            // the app bar; offset -200 puts it at bgOffset - 200. A zero offset leaves the drag
            // translation in place.
            if (verticalOffset < 0) {
                bgImage.setTranslationY(bgOffset + verticalOffset);
                if (getParentFragment() instanceof RefreshStateListener) {
                    ((RefreshStateListener) getParentFragment()).onOffsetChanged(verticalOffset);
                }
            }
            // Beyond 800 px of collapse a true BooleanHolder is posted, and between 0 and 800 a
            // false one. Exactly -800 or 0 posts nothing.
            if (verticalOffset < -800) {
                EventBus.getDefault().post(new BooleanHolder(true));
            } else if (verticalOffset > -800 && verticalOffset < 0) {
                EventBus.getDefault().post(new BooleanHolder(false));
            }

            // The sum is 0 only when the app bar has scrolled by exactly the row's top, for
            // example top 600 and offset -600. Any other offset hides the pinned copy.
            if (verticalOffset + ll_index_bottom.getTop() == 0) {
                //吸顶
                ll_index_bottom1.setVisibility(View.VISIBLE);
            } else {
                ll_index_bottom1.setVisibility(View.GONE);
            }

        });

        addressText.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        csView.setOnClickListener(this);

        // A tab click sets both the tab widgets and the page. Swipes reach the same widgets
        // through onPageSelected, so both paths stay in step.
        firstTabLayout.setOnClickListener(p -> {
            selectFirstTab();
            vp.setCurrentItem(0);
        });

        secondTabLayout.setOnClickListener(p -> {
            selectSecondTab();
            vp.setCurrentItem(1);
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page index other than 0 selects the second tab.
                if (i == 0) {
                    selectFirstTab();
                } else {
                    selectSecondTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Long presses on the customer service view are consumed and do nothing.
        csView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    @Override
    public void initView() {
        bgImage = mRootView.findViewById(MallViewIds.iv_index_bg);
        titleLayout = mRootView.findViewById(MallViewIds.titleLl);
        appBarLayout = mRootView.findViewById(MallViewIds.appbarLayout);
        searchImage = mRootView.findViewById(MallViewIds.searchIv);
        addressText = mRootView.findViewById(MallViewIds.addressTv);
        csView = mRootView.findViewById(MallViewIds.csIv);
        refreshLayout = mRootView.findViewById(MallViewIds.refreshLayout);
        // The view with id mainLl is cast to HomeViewHolder, so the layout must declare that class
        // for this id.
        homeViewHolder = (HomeViewHolder) mRootView.findViewById(MallViewIds.mainLl);
        firstTabLayout = mRootView.findViewById(MallViewIds.ll_index1);
        secondTabLayout = mRootView.findViewById(MallViewIds.ll_index2);
        rb1 = mRootView.findViewById(MallViewIds.rb1);
        rb11 = mRootView.findViewById(MallViewIds.rb11);
        rb2 = mRootView.findViewById(MallViewIds.rb2);
        rb22 = mRootView.findViewById(MallViewIds.rb22);
        tv_top_1 = mRootView.findViewById(MallViewIds.tv_top_1);
        tv_top_2 = mRootView.findViewById(MallViewIds.tv_top_2);
        vv_top_1 = mRootView.findViewById(MallViewIds.vv_top_1);
        vv_top_2 = mRootView.findViewById(MallViewIds.vv_top_2);
        ll_index_bottom = mRootView.findViewById(MallViewIds.ll_index_bottom);
        ll_index_bottom1 = mRootView.findViewById(MallViewIds.ll_index_bottom1);
        AppBarLayout.LayoutParams lvb = (AppBarLayout.LayoutParams) ll_index_bottom.getLayoutParams();
        vp = mRootView.findViewById(MallViewIds.viewPager_index);
        fragments = new ArrayList<>();

        // Top padding equal to the status bar height keeps the title row below the status bar.
        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        bgOffset = -ScreenUtils3.dp2px(mContext, 75.0f);
        bgImage.setTranslationY(bgOffset);
        // The address shows the last selected city stored in AppPrefs, or the default name when
        // none is stored.
        String city = AppPrefs.getInstance().getString("latestSelectCity", "深圳");
        addressText.setText(city);
        // The header can be dragged to 1.5 times its height. Load-more and nested scrolling are
        // off, so the layout only handles pull-down refresh.
        refreshLayout.setHeaderMaxDragRate(1.5f);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNestedScrollingEnabled(false);
        initPlaceholder();

        indexFragment1 = IndexFragment.newInstance("1");
        indexFragment2 = IndexFragment.newInstance("3");

        fragments.add(indexFragment1);
        fragments.add(indexFragment2);
        homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(homePagerAdapter);
        requestHomeTop();

        // Built before any member tips can arrive, so showMemberTips normally finds it set.
        memberDialog = new MemberDialog(getActivity());
    }

    public void onCitySelected(String cityName) {

    }

    /**
     * The customer service view requires a logged-in user and otherwise opens login. The search
     * icon opens full search with an empty keyword. Clicks on addressTv do nothing here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MallViewIds.csIv) {
            if (UserCache.getInstance().isLoggedIn()) {
                CustomerServiceUtils.openCustomerService(getContext());
            } else {
                Navigator.openLogin();
            }
        } else if (id != MallViewIds.addressTv && id == MallViewIds.searchIv) {
            SearchActivity.Companion.launch(getActivity(), Constants.MODE_FULL, "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy. All subscribers below run on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HomeRefreshEvent event) {
        requestHomeTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(VersionCheckEvent event) {
        checkVersionUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(ChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goTop(GoTopEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveClose(LiveCloseEvent event) {
        // Closing a live view triggers a full pull refresh with its animation, which also runs the
        // refresh listener set in initEvent.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(NameHolder event) {
        // The city name from the event is passed to onCitySelected.
        onCitySelected(event.name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event reaches the fragment while the header countdown and
        // location helper are being torn down.
        EventBus.getDefault().unregister(this);
        homeViewHolder.cancelCountDown();
        locationHelper.release();
        if (memberDialog != null) {
            memberDialog.dismiss();
        }
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the location helper that made the request.
        locationHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showLoadError() {
        // A failed header load only stops the refresh spinner.
        refreshLayout.finishRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Posts a TabTypeHolder with CATEGORY when the activity's first visible fragment has the
        // class name HomeFragment.
        Fragment visibleFragment = getVisibleFragment();
        if (visibleFragment != null) {
            String fragmentName = visibleFragment.getClass().getName();
            if (fragmentName.equals("vip.jpark.app.mall.ui.home.HomeFragment")) {
                EventBus.getDefault().post(new TabTypeHolder(TabType.CATEGORY));
            }
        }
    }

    private void selectFirstTab() {
        rb1.setEnabled(true);
        rb11.setEnabled(true);
        rb2.setEnabled(false);
        rb22.setEnabled(false);
        tv_top_1.setEnabled(true);
        tv_top_2.setEnabled(false);
        vv_top_1.setVisibility(View.VISIBLE);
        vv_top_2.setVisibility(View.INVISIBLE);
    }

    private void selectSecondTab() {
        rb1.setEnabled(false);
        rb11.setEnabled(false);
        rb2.setEnabled(true);
        rb22.setEnabled(true);
        tv_top_1.setEnabled(false);
        tv_top_2.setEnabled(true);
        vv_top_1.setVisibility(View.INVISIBLE);
        vv_top_2.setVisibility(View.VISIBLE);
    }

    /**
     * Scans the activity's top-level fragments in manager order and returns the first visible one,
     * or null. Child fragments of this fragment are not searched.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }
}
