/*
 * Hosts the O2O entrance screen: a top banner followed by four stacked sections (flash sale,
 * maintenance, site service, bottom banner). initView creates these sections and appends them to
 * contentLayout in that order. initView also starts the first load through the presenter;
 * pull-to-refresh repeats it, and showData splits the response across the banner and the sections.
 * Section order matters twice: showData maps classServices entries 0, 1 and 2 to the last three
 * sections, and the service-process button scrolls past the first three children to reach the
 * bottom banner.
 */
package vip.jpark.app.mall.o2o.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.o2o.O2OServCateItem;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.O2OEntrRespBean;

@Route(path = "/module_mall/o2o_entrance")
public final class O2OEntranceActivity extends BaseActivity<O2OEntrPresenterImpl> implements O2OEntrView {

    ConstraintLayout titleLayout;
    View bgView;
    ThroughView throughView;
    SmartRefreshLayout refreshLayout;
    NestedScrollView scrollView;
    LinearLayout contentLayout;
    BGABanner bannerView;
    View noAddressView;
    private TimeLimitSection timeLimitSection;
    private MaintenanceSection maintenanceSection;
    private SiteServiceSection siteServiceSection;
    private BottomBannerSection bottomBannerSection;

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_o2o_entrance;
    }

    @Override
    public void initEvent() {
        findViewById(MallViewIds.backIv).setOnClickListener(v -> finish());
        // Sums the heights of contentLayout's first three children, skipping GONE ones since they
        // take no space. With heights 300, gone and 500, the view smoothly scrolls to y 800.
        findViewById(MallViewIds.serviceProcessIv).setOnClickListener(v -> {
            // bottom banner
            int scrollY = 0;
            // skip invalid section(visible is gone)
            for (int i = 0; i < 3; i++) {
                if (contentLayout.getChildAt(i).getVisibility() != View.GONE) {
                    scrollY += contentLayout.getChildAt(i).getHeight();
                }
            }
            scrollView.smoothScrollTo(0, scrollY);
        });
    }

    @Override
    public void initView() {
        bindViews();
        mBar
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // The status bar is transparent, so the title bar is padded down by the status bar height
        // to keep its content below it.
        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        throughView.setImageResource(MallDrawables.ic_through_white);

        // The fallback is the same value it is compared with, so with no stored city the content
        // is shown. Any other stored city shows the no-address view instead, though data is still
        // loaded below.
        String latestSelectCity = AppPrefs.getInstance().getString("latestSelectCity", "深圳");
        if ("深圳".equals(latestSelectCity)) {
            refreshLayout.setVisibility(View.VISIBLE);
            noAddressView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            noAddressView.setVisibility(View.VISIBLE);
        }

        // Each banner image is loaded from its item URL with Glide; a null item leaves the view as
        // it is.
        bannerView.setAdapter((BGABanner.Adapter<ImageView, BannerItem>)
                (banner, view, banner0, position) -> {
                    if (banner0 != null)
                        Glide.with(view.getContext()).load(banner0.getUrl()).into(view);
                });

        // Sections take contentLayout as their inflation parent but are added explicitly; this
        // call order fixes their child indexes relied on by the scroll button.
        timeLimitSection = new TimeLimitSection(this, contentLayout);
        contentLayout.addView(timeLimitSection.getRootView());

        maintenanceSection = new MaintenanceSection(this, contentLayout);
        contentLayout.addView(maintenanceSection.getRootView());

        siteServiceSection = new SiteServiceSection(this, contentLayout);
        contentLayout.addView(siteServiceSection.getRootView());

        bottomBannerSection = new BottomBannerSection(this, contentLayout);
        contentLayout.addView(bottomBannerSection.getRootView());

        initRefresh();
        mPresenter.loadData();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Moves the background up by the scroll distance so it travels with the content.
                bgView.setTranslationY(-scrollY);
            }
        });
    }

    private void bindViews() {
        titleLayout = findViewById(MallViewIds.titleCl);
        bgView = findViewById(MallViewIds.bgView);
        throughView = findViewById(MallViewIds.throughView);
        refreshLayout = findViewById(MallViewIds.refreshLayout);
        scrollView = findViewById(MallViewIds.scrollView);
        contentLayout = findViewById(MallViewIds.contentLl);
        bannerView = findViewById(MallViewIds.viewPager);
        LinearLayout indicatorLayout = findViewById(MallViewIds.indicatorLl);

        bannerView = findViewById(MallViewIds.viewPager);
        noAddressView = findViewById(MallViewIds.noAddressFl);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the sections that hold a context drop it once the activity is being destroyed.
        timeLimitSection.release();
        maintenanceSection.release();
        siteServiceSection.release();
        bottomBannerSection.release();
    }

    @Override
    public void showData(O2OEntrRespBean bean) {
        // Ends the pull-to-refresh animation with no delay as soon as data arrives.
        refreshLayout.finishRefresh(0);
        // top banner
        List<BannerItem> banners = bean.bannerDtos;
        // A null banner list keeps whatever the banner already shows; setData receives null as its
        // second argument.
        if (banners != null) {
            bannerView.setData(banners, null);
        }

        // time limit
        timeLimitSection.bindData(bean.timelimitServices);

        // 2,3,4
        List<O2OServCateItem> classServices = bean.classServices;
        // Categories map by position: 0 to maintenance, 1 to site service, 2 to the bottom banner.
        // With two entries only the first two are bound, and the bottom banner keeps its previous
        // state.
        if (classServices != null) {
            if (classServices.size() >= 1) {
                maintenanceSection.bindData(bean.classServices.get(0));
            }
            if (bean.classServices.size() >= 2) {
                siteServiceSection.bindData(bean.classServices.get(1));
            }
            if (bean.classServices.size() >= 3) {
                if (bean.classServices != null) {
                    bottomBannerSection.bindData(bean.classServices.get(2));
                }
            }
        }
    }

}
