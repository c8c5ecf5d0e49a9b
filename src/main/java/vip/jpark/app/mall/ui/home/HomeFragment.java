/*
 * Builds the mall home screen. Through the HomeView callbacks, a HomePresenter delivers the top
 * banner, hot-area tiles, series images, coupon strip, advert banner, activity list and adviser
 * name. The fragment itself requests the cart count and the category tabs with RequestBuilder2.
 * initView finds the views, initData wires the two RecyclerViews and starts the first load, and
 * initEvent attaches the click, scroll and refresh listeners. loadHomeData is the shared reload
 * path, used by pull-to-refresh, login, logout, RefreshEvent and coupon claims. The hot-area and
 * series lists are stored when the top data arrives, and onClick later reads them by fixed index.
 */
package vip.jpark.app.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.baseui.widget.DraggableFrameLayout;
import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.CartActivityBean;
import vip.jpark.app.common.bean.CartBean;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.ViewClickKt;
import vip.jpark.app.common.uitls.WebUrlKt;
import vip.jpark.app.common.widget.dialog.member.MemberTipDto;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.core.event.ChangeEvent;
import vip.jpark.app.core.event.ClearNotificationsEvent;
import vip.jpark.app.core.event.GoTopEvent;
import vip.jpark.app.core.event.LiveCloseEvent;
import vip.jpark.app.core.event.LoginFinishEvent;
import vip.jpark.app.core.event.LogoutEvent;
import vip.jpark.app.core.event.VersionCheckEvent;
import vip.jpark.app.core.event.RefreshEvent;
import vip.jpark.app.core.event.RefreshUserInfoEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.im.ModuleEntry;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.DrawableRes;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.FragmentPagerStateAdapter;
import vip.jpark.app.mall.adapter.JparkCouponAdapter;
import vip.jpark.app.mall.bean.HomeTopRespBean;
import vip.jpark.app.mall.bean.SeriesDto;
import vip.jpark.app.mall.bean.VoucherModel;
import vip.jpark.app.mall.support.ViewPagerBinder;
import vip.jpark.app.mall.ui.CartActivity;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.mall.ui.SearchListActivity;
import vip.jpark.app.mall.ui.category.CategoryActivity;
import vip.jpark.app.mall.ui.home.adapter.HomeAdvertAdapter;
import vip.jpark.app.mall.ui.home.data.AdvertModel;
import vip.jpark.app.mall.ui.secret.ChannelActivity;
import vip.jpark.app.mall.ui.secret.WindowActivity;

/**
 * description:Home/新版主页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView , View.OnClickListener {

    /**
     * Tag that obtain uses to look up an instance already held by a FragmentManager.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();

    ConstraintLayout titleLayout;

    TextView adviserText;

    ImageView customerServiceIcon;

    ImageView searchIcon;

    SwipeRefreshLayout refreshLayout;

    RecyclerView adRecycler;

    ImageView hdImage1 , hdImage2 , hdImage3  , hdImage4 ;

    LinearLayout indicatorLayout;

    MagicIndicator categoryIndicator;

    ViewPager2 categoryViewPager;

    /**
     * 热云商品系列名称文字内容
     */
    TextView moreSeriesText;

    /**
     * 热云商品系列图片
     */
    ImageView goodsSeriesIcon;

    /**
     * Filled in place by bindCategories. The navigator adapter reads this same list lazily for its
     * count and titles, so the list must hold the new categories before the navigator is attached.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();

    /**
     * One ColorfulGoodsFragment per category, in categoryList order. bindCategories rebuilds it on
     * every successful category load.
     */
    private List<Fragment> fragments;

    /**
     * 顶部banner
     */
    Banner homeBanner;

    /**
     * 广告banner数据
     */
    BGABanner advertBanner;

    ConstraintLayout viewPagerLayout;

    AppBarLayout appBarLayout;

    DraggableFrameLayout draggableLayout;

    FrameLayout goCartLayout;

    TextView cartCountText;

    /**
     * 广告
     */
    HomeAdvertAdapter advertAdapter;

    /**
     * Starts as the empty backing list handed to HomeAdvertAdapter in initData. Later activity
     * data arrives through setNewData in showActivities.
     */
    List<ActivityModel> bannerList;

    /**
     * Hot-area entries taken from showHomeTop. Positions 0 to 3 map to hdImage1 to hdImage4, both
     * in bindHdArea and in the click handling in onClick.
     */
    private List<AdvertModel> advertList;

    //唯一标识
    private String snatchId = "";


    LinearLayout hdLayout;

    LinearLayout seriesLayout;

    ImageView seriesImage1, seriesImage2 , seriesImage3 ;

    /**
     * Series entries from showHomeTop. Positions 0 to 2 map to seriesImage1 to seriesImage3 for
     * both the images and the click links.
     */
    private List<SeriesDto> seriesList;

    /**
     * Horizontal voucher strip. Its adapter is created in setupCouponList and refilled by
     * showHomeTop.
     */
    private RecyclerView couponRecycler;
    private JparkCouponAdapter couponAdapter;


    @Override
    public void showActivities(List<ActivityModel> data) {
        // The recycler is shown before the data is swapped in, so a list that was hidden becomes
        // visible when activities arrive.
        adRecycler.setVisibility(View.VISIBLE);
        advertAdapter.setNewData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllNotificationsEvent(ClearNotificationsEvent event) {
        // The event can arrive before initView has run, when adviserText is still null.
        if(adviserText != null){
            adviserText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCouponResult(boolean success) {
        // The toast appears only on success, but the home data reloads in both cases so the coupon
        // cards redraw with their server-side status.
        if (success) {
            ToastUtil.showImageToast(DrawableRes.icon_toast_coupon_receive);
        }
        loadHomeData();
    }




    public void refreshForVersion() {
        // Member tips load only when three things hold: the presenter exists, the stored
        // "version_type" is not 1 (it defaults to 0 when unset), and a token is present.
        int version = PreferencesManager.peekInstance().getInt("version_type", 0);
        if (mPresenter != null && version != 1 && PreferencesManager.peekInstance().hasToken()) {
            mPresenter.loadMemberTips();
        }
    }

    @Override
    public void showMemberTips(MemberTipDto tip) {
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.jpark_colorful_new_fragment;
    }

    void setupAdvertBanner(List<ActivityModel> data) {
        // A null or empty list hides the banner and skips adapter setup.
        if (data == null || data.size() <= 0) {
            advertBanner.setVisibility(View.GONE);
        } else {
            advertBanner.setVisibility(View.VISIBLE);
            // With a single item, auto-play is turned off so the banner does not cycle one page
            // onto itself.
            if (data.size() == 1) {
                advertBanner.setAutoPlayAble(false);
            } else {
                advertBanner.setAutoPlayAble(true);
            }
            advertBanner.setData(MallLayouts.item_home_banner, data, null);

            advertBanner.setAdapter(new BGABanner.Adapter<View, ActivityModel>() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, ActivityModel model, int position) {
                    if (model == null) {
                        return;
                    }
                    ImageView imageView = itemView.findViewById(MallViewIds.image);
                    Glide.with(itemView.getContext())
                            .load(model.imgUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // The banner height is fitted to the loaded image's aspect
                                    // ratio, scaled to full screen width. For a 750x400 image, the
                                    // ratio 1.875 rounds to 1.88 at two decimals. A 1080-pixel
                                    // screen then gives 1080 / 1.88 = 574.47, and intValue sets a
                                    // height of 574.
                                    BigDecimal radio = new BigDecimal(resource.getIntrinsicWidth()).divide(new BigDecimal(resource.getIntrinsicHeight()), 2, BigDecimal.ROUND_HALF_UP);
                                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                                    layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
                                    layoutParams.height = new BigDecimal(ScreenUtils.getScreenWidth(getActivity())).divide(radio, 2, BigDecimal.ROUND_HALF_UP).intValue();
                                    banner.setLayoutParams(layoutParams);
                                    return false;
                                }
                            })
                            .into(imageView);
                }
            });

            advertBanner.setDelegate(new BGABanner.Delegate<View, ActivityModel>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, ActivityModel model, int position) {
                    // Tapping an item routes through its androidPath together with the item's app
                    // config and target ids.
                    RouteUtils.openUrl(model.androidPath, getActivity(), model.appConfig, model.targetAppId, model.originalId);
                }
            });
        }
    }
    @Override
    public void initData() {

        // Activities are laid out in a vertical list with a 10dp gap between items.
        adRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        adRecycler.addItemDecoration(new SpaceItemDecoration(ScreenUtils3.getResources().getDimensionPixelSize(DimenRes.app_dp_10)));

        bannerList = new ArrayList<>();
        advertAdapter = new HomeAdvertAdapter(bannerList, getActivity());
        adRecycler.setAdapter(advertAdapter);

        // setupCouponList runs before loadHomeData so that couponAdapter exists by the time
        // showHomeTop delivers vouchers.
        setupCouponList();
        loadHomeData();
    }

    @Override
    public void initEvent() {
        customerServiceIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        goCartLayout.setOnClickListener(this);
        moreSeriesText.setOnClickListener(this);
        goodsSeriesIcon.setOnClickListener(this);
        hdImage1.setOnClickListener(this);
        hdImage2.setOnClickListener(this);
        hdImage3.setOnClickListener(this);
        hdImage4.setOnClickListener(this);
        seriesImage1.setOnClickListener(this);
        seriesImage2.setOnClickListener(this);
        seriesImage3.setOnClickListener(this);

        // AppBarLayout reports an offset of 0 when fully expanded and a negative offset while
        // collapsed. Pull-to-refresh is therefore enabled only at the top, which keeps it from
        // stealing upward drags while the app bar is scrolled.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeData();
            }
        });

        // Returning true consumes the long press, so releasing after a long press does not also
        // fire onClick for the customer-service icon.
        customerServiceIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void initView() {
        cartCountText = findViewById(MallViewIds.tv_cartCount);
        draggableLayout = findViewById(MallViewIds.dra_fl);
        goCartLayout = findViewById(MallViewIds.fl_goCart);
        refreshLayout = findViewById(MallViewIds.refreshLayout);
        homeBanner = findViewById(MallViewIds.homeBanner);
        ImageView goTopIcon = findViewById(MallViewIds.goTop);
        adviserText = findViewById(MallViewIds.tv1);
        moreSeriesText = findViewById(MallViewIds.tv_moreSeries);
        goodsSeriesIcon = findViewById(MallViewIds.iv_goodsSeries);
        hdLayout = findViewById(MallViewIds.ll_hd);
        hdImage1 = findViewById(MallViewIds.iv_hd1);
        hdImage2 = findViewById(MallViewIds.iv_hd2);
        hdImage3 = findViewById(MallViewIds.iv_hd3);
        hdImage4 = findViewById(MallViewIds.iv_hd4);

        seriesLayout = findViewById(MallViewIds.ll_series);
        seriesImage1 = findViewById(MallViewIds.iv_series1);
        seriesImage2 = findViewById(MallViewIds.iv_series2);
        seriesImage3 = findViewById(MallViewIds.iv_series3);
        advertBanner = findViewById(MallViewIds.banner);

        viewPagerLayout = findViewById(MallViewIds.viewPagerCly);
        searchIcon = findViewById(MallViewIds.searchIv);
        customerServiceIcon = findViewById(MallViewIds.csIv);
        titleLayout = findViewById(MallViewIds.titleLl);
        adRecycler = findViewById(MallViewIds.adView);

        indicatorLayout = findViewById(MallViewIds.ll_indicator);
        categoryIndicator = findViewById(MallViewIds.magic_indicator_class);
        categoryViewPager = findViewById(MallViewIds.viewPage2);

        appBarLayout =  findViewById(MallViewIds.appbarLayout);

        couponRecycler = findViewById(MallViewIds.coupon_rv);

        // The title bar is padded by the status-bar height, and the draggable cart layer gets the
        // same top margin, so neither draws under the status bar.
        int height = ScreenUtils.getStatusBarHeight(getContext());
        titleLayout.setPadding(0, height, 0, 0);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, height, 0, 0);
        draggableLayout.setLayoutParams(layoutParams);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Some branches need login and send the user to the
        // login screen otherwise.
        int id = v.getId();
        if (id == MallViewIds.csIv) {
            if (UserCache.getInstance().isLoggedIn()) {
                CustomerServiceUtils.openCustomerService(getContext());
            } else {
                Navigator.openLogin();
            }
        } else if (id == MallViewIds.searchIv) {
            SearchActivity.Companion.launch(getActivity(), Constants.MODE_FULL, "");
        } else if (id == MallViewIds.colorfulOne) {
            SearchListActivity.startWithType(getContext(), "戒指", Constants.MODE_FULL, "-1");
        } else if (id == MallViewIds.colorfulTwo) {
            SearchListActivity.startWithType(getContext(), "项链", Constants.MODE_FULL, "-1");
        } else if (id == MallViewIds.colorfulThree) {
            SearchListActivity.startWithType(getContext(), "耳饰", Constants.MODE_FULL, "-1");
        } else if (id == MallViewIds.colorfulFour) {
            SearchListActivity.startWithType(getContext(), "手饰", Constants.MODE_FULL, "-1");
        } else if (id == MallViewIds.userLly) {
            getContext().startActivity(new Intent(getContext(), WindowActivity.class));
        } else if (id == MallViewIds.featureLly) {
            getContext().startActivity(new Intent(getContext(), ChannelActivity.class));
        } else if (id == MallViewIds.dlyLly) {
            // Opens the module when DataCache already holds a ModuleEntry. Otherwise the listener
            // is handed to CallbackUtils.attach.
            DataCache.fetch(ModuleEntry.class, new LoadListener<ModuleEntry>() {
                @Override
                public void onLoaded(ModuleEntry moduleEntry) {
                    moduleEntry.open(getContext(), null);
                }

                @Override
                public void onMissing() {
                    CallbackUtils.attach(this);
                }
            });
        } else if (id == MallViewIds.categoryLly) {
            getContext().startActivity(new Intent(getContext(), CategoryActivity.class));
        }
        else if (id == MallViewIds.iv_goodsSeries) {
            getContext().startActivity(new Intent(getContext(), CategoryActivity.class));
        }
        else if (id == MallViewIds.snatchTitle) {
            // The spike page URL carries snatchId, which stays an empty string unless it is
            // assigned elsewhere.
            WebAPPActivity.startWithIntTitle(getContext(),
                    MallDrawables.web_snatch_bg,
                    MallDrawables.web_snatch_title,
                    MallDrawables.ic_snatch_share,
                    ApiUrls.getWebUrl() + "jpark-h5-shop/#/spikeApp?type=0&snatchId=" + snatchId);
        }

        else if (id == MallViewIds.fl_goCart) {
            if (UserCache.getInstance().isLoggedIn()) {
                startActivity(new Intent(getContext(), CartActivity.class));
            } else {
                Navigator.openLogin();
            }
        }

        else if (id == MallViewIds.tv_moreSeries) {
            // WebUrlKt.toWeb receives a relative web path, not a full URL.
            WebUrlKt.toWeb(requireActivity(),"jpark-uniapp/#/pages/jpark/seriesList");
        }

        else if (id == MallViewIds.iv_hd1) {
            // Hot-area taps read advertList by the same fixed index that bindHdArea used to fill
            // each image. An image is visible, and so clickable, only when its index exists in the
            // list.
            AdvertModel entity  = advertList.get(0);
            RouteUtils.openUrl(entity.androidPath, getActivity(), true, true, entity.appConfig, entity.targetAppId, entity.originalId);
        }

        else if (id == MallViewIds.iv_hd2) {
            AdvertModel entity  = advertList.get(1);
            RouteUtils.openUrl(entity.androidPath, getActivity(), true, true, entity.appConfig, entity.targetAppId, entity.originalId);
        }

        else if (id == MallViewIds.iv_hd3) {
            AdvertModel entity  = advertList.get(2);
            RouteUtils.openUrl(entity.androidPath, getActivity(), true, true, entity.appConfig, entity.targetAppId, entity.originalId);
        }

        else if (id == MallViewIds.iv_hd4) {
            AdvertModel entity  = advertList.get(3);
            RouteUtils.openUrl(entity.androidPath, getActivity(), true, true,entity.appConfig, entity.targetAppId, entity.originalId);
        }

        else if (id == MallViewIds.iv_series1) {
            // Series taps read seriesList by the same index bindSeries used, and route to that
            // entry's seriesLink.
            RouteUtils.openUrl(seriesList.get(0).seriesLink, getActivity(), 2, "", "");
        }

        else if (id == MallViewIds.iv_series2) {
            RouteUtils.openUrl(seriesList.get(1).seriesLink, getActivity(), 2, "", "");
        }

        else if (id == MallViewIds.iv_series3) {
            RouteUtils.openUrl(seriesList.get(2).seriesLink, getActivity(), 2, "", "");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginFinishEvent event) {
        // Logging in reloads the whole home page so that data depending on the user is fetched
        // again.
        loadHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goTop(GoTopEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(ChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logging out also reloads, which replaces the logged-in data.
        loadHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(VersionCheckEvent event) {
        // A version check only re-evaluates whether member tips should load. It does not reload
        // the page.
        refreshForVersion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        loadHomeData();
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Override
    public void onResume() {
        // These two static UserCache values are reset before the base class resumes.
        UserCache.cachedValue = "";
        UserCache.userFlag = 0;

        super.onResume();
        // Only a logged-in user has a cart badge. For everyone else it is hidden without a
        // request.
        if (UserCache.getInstance().isLoggedIn()) {
            loadCartCount();
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfoEvent(RefreshUserInfoEvent event) {
        if (UserCache.getInstance().isLoggedIn()) {
            if (mPresenter != null) {
                // On a user-info refresh, only the adviser name is reloaded, and only when logged
                // in.
                mPresenter.loadAdviser();
            }
        }
    }

    private void loadCartCount() {
        // The cart is fetched with noToast, and onError does nothing, so a failed request leaves
        // the badge exactly as it was.
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/shopping/cart/list");
        builder.setContext(getContext());
        builder.noToast();
        builder.execute(new CallbackBase<CartBean>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(CartBean cartBean) {
                // Any count above zero is shown as plain text. Zero hides the badge and resets its
                // text to "0".
                int count = countCartItems(cartBean);
                if (count > 0) {
                    cartCountText.setVisibility(View.VISIBLE);
                    cartCountText.setText(count + "");
                } else {
                    cartCountText.setVisibility(View.GONE);
                    cartCountText.setText("0");
                }
            }
        });
    }

    /**
     * The count covers valid items, invalid items and the items inside each valid group. For
     * example, 2 valid, 1 invalid, and groups holding 3 and null items give 2 + 1 + 3 = 6.
     */
    private int countCartItems(CartBean cartBean) {
        List<CartOrderModel> valid = cartBean.valid;
        List<CartActivityBean> validGroup = cartBean.validGroup;
        List<CartOrderModel> invalid = cartBean.invalid;
        int count = 0;
        if (valid != null && valid.size() > 0) {
            count += cartBean.valid.size();
        }
        if (invalid != null && invalid.size() > 0) {
            count += cartBean.invalid.size();
        }
        if (validGroup != null && validGroup.size() > 0) {
            for (CartActivityBean item : validGroup) {
                List<CartOrderModel> itemList = item.validGroup;
                if (itemList != null && itemList.size() > 0) {
                    count += item.validGroup.size();
                }
            }
        }
        return count;
    }

    private void setupCouponList() {
        // An orientation of 0 is RecyclerView's horizontal layout, with items not reversed.
        couponRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), 0, false));
        couponAdapter = new JparkCouponAdapter();
        couponRecycler.setAdapter(couponAdapter);


        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The coupon action runs inside ViewClickKt.runIfLoggedIn, and a position with no item
            // does nothing.
            ViewClickKt.runIfLoggedIn(true, () -> {
                VoucherModel voucherModel = couponAdapter.getItem(position);
                if (null == voucherModel) return null;
                // Status 0 claims the coupon through the presenter, whose result comes back in
                // showCouponResult. Status 1 opens the coupon's goods list. Any other status does
                // nothing.
                switch (voucherModel.couponStatus) {
                    case 0:
                        mPresenter.receiveCoupon(voucherModel.serialNo);
                        break;
                    case 1:
                        // Copies only the fields the coupon-goods screen reads from the voucher
                        // into a CouponItem.
                        CouponItem couponItem = new CouponItem();
                        couponItem.couponNo  = voucherModel.couponNo;
                        couponItem.serialNo  = voucherModel.serialNo;
                        couponItem.acount = voucherModel.acount;
                        couponItem.useContidion = voucherModel.useContidion;
                        couponItem.type = voucherModel.type;
                        couponItem.getEndTime = voucherModel.getEndTime;
                        couponItem.getStartTime = voucherModel.getStartTime;
                        couponItem.useEndTime = voucherModel.useEndTime;
                        couponItem.useStartTime = voucherModel.useStartTime;
                        // The coupon travels as a JSON string under EXTRA_COUPON_JSON, so the receiving
                        // screen must parse it back into a CouponItem.
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.EXTRA_COUPON_JSON, new Gson().toJson(couponItem));
                        Navigator.navigate("/module_mall/coupon_goods", bundle);
                        break;
                }
                return null;
            });
        });
    }

    private void bindHdArea() {
        // Shows one tile per entry, up to four. A list of 2 entries loads images 1 and 2 and hides
        // tiles 3 and 4. Any entries past the fourth are ignored, and a null or empty list hides
        // the whole row.
        if (advertList !=null && advertList.size()>0){
            hdLayout.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadPlaceholderImage( hdImage1 , advertList.get(0).imgUrl);
            hdImage2.setVisibility(advertList.size() >=2 ? View.VISIBLE : View.GONE);
            hdImage3.setVisibility(advertList.size() >=3 ? View.VISIBLE : View.GONE);
            hdImage4.setVisibility(advertList.size() >=4 ? View.VISIBLE : View.GONE);
            if (advertList.size() >=2){
                ImageLoadUtil.loadPlaceholderImage( hdImage2 , advertList.get(1).imgUrl);
            }
            if (advertList.size() >=3){
                ImageLoadUtil.loadPlaceholderImage( hdImage3 , advertList.get(2).imgUrl);
            }
            if (advertList.size() >=4){
                ImageLoadUtil.loadPlaceholderImage( hdImage4 , advertList.get(3).imgUrl);
            }
        }
        else{
            hdLayout.setVisibility(View.GONE);
        }
    }

    private void bindSeries(){
        // Same pattern with three slots: a list of 1 entry shows only seriesImage1. A null or
        // empty list hides the row.
        if (seriesList !=null && seriesList.size()>0){
            seriesLayout.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadPlaceholderImage( seriesImage1 , seriesList.get(0).seriesImageConsume );
            seriesImage2.setVisibility(seriesList.size() >=2 ? View.VISIBLE : View.GONE);
            seriesImage3.setVisibility(seriesList.size() >=3 ? View.VISIBLE : View.GONE);
            if (seriesList.size() >=2){
                ImageLoadUtil.loadPlaceholderImage( seriesImage2 , seriesList.get(1).seriesImageConsume);
            }
            if (seriesList.size() >=3){
                ImageLoadUtil.loadPlaceholderImage( seriesImage3 , seriesList.get(2).seriesImageConsume);
            }
        }
        else{
            seriesLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoadError() {
    }

    @Override
    public void showHomeTop(HomeTopRespBean dto) {
        // A null response leaves every section as it was.
        if (dto == null) {
            return;
        }
        if (dto.getBanner() != null && dto.getBanner().size() > 0) {
            viewPagerLayout.setVisibility(View.VISIBLE);
            // The indicator uses rectangles with a 12dp selected width, 4dp spacing and a radius
            // of 0, which gives square corners.
            homeBanner.setIndicator(new RectangleIndicator(getContext()));
            homeBanner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(12));
            homeBanner.setIndicatorSpace((int) BannerUtils.dp2px(4));
            homeBanner.setIndicatorRadius(0);

            homeBanner.setAdapter(new BannerImageAdapter<AdvertModel>(dto.getBanner()) {

                @Override
                public void onBindView(BannerImageHolder holder, AdvertModel data, int position, int size) {
                    // adjustViewBounds lets each page keep its image's aspect ratio.
                    holder.imageView.setAdjustViewBounds(true);
                    ImageLoadUtil.loadPlaceholderImage(holder.imageView, data.imgUrl);
                }

            });

            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The banner hands back the AdvertModel bound at this position, so the cast
                    // matches the adapter's item type.
                    AdvertModel entity = (AdvertModel) data;
                    RouteUtils.openUrl(entity.androidPath, getActivity(), entity.appConfig, entity.targetAppId, entity.originalId);
                }
            });
        } else {
            viewPagerLayout.setVisibility(View.GONE);
        }

        // advertList and seriesList are stored here before binding, because later taps in onClick
        // read the stored lists.
        advertList = dto.getHdArea();
        bindHdArea();

        seriesList = dto.getSeriesIndex();
        bindSeries();

        // A non-null but empty list is first made visible, then hidden again by setupAdvertBanner.
        if (dto.getAdvertIndex() != null) {
            advertBanner.setVisibility(View.VISIBLE);
            setupAdvertBanner(dto.getAdvertIndex());
        } else {
            advertBanner.setVisibility(View.GONE);
        }

        List<VoucherModel> couponList = dto.getVoucherList();
        // A null or empty voucher list hides the strip without touching the adapter's current
        // data.
        if (couponList != null && couponList.size() > 0) {
            couponRecycler.setVisibility(View.VISIBLE);
            if (couponAdapter != null) {
                couponAdapter.setNewData(couponList);
            }
        } else {
            couponRecycler.setVisibility(View.GONE);
        }

        // Stops the pull-to-refresh spinner once the top data is bound.
        refreshLayout.setRefreshing(false);
    }

    private void loadHomeData() {
        // Nothing loads before a presenter is attached. This covers events that arrive before
        // setup.
        if (mPresenter == null) return;
        mPresenter.loadAdviser();
        mPresenter.loadHomeTop();
        mPresenter.loadAdverts();

        // Categories are fetched directly rather than through the presenter, with noToast set.
        // Only onSuccess is handled here.
        RequestBuilder2 requestBuilder = RequestBuilder2.get("jf-jpark-mall/miniapp/index/getClassifyList");
        requestBuilder.setContext(getContext());
        requestBuilder.noToast();
        requestBuilder.execute(new CallbackBase<CategoryData>() {
            @Override
            public void onSuccess(CategoryData categoryData) {
                bindCategories(categoryData);
            }
        });
    }

    private void bindCategories(CategoryData categoryData) {
        // A non-empty list shows the tab bar and pager and rebuilds both from scratch. An empty
        // list hides them.
        if (categoryData.classifyList.size() > 0) {
            indicatorLayout.setVisibility(View.VISIBLE);
            categoryViewPager.setVisibility(View.VISIBLE);
            categoryList.clear();
            categoryList.addAll(categoryData.classifyList);
            // The navigator starts 15dp from the left edge.
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setLeftPadding(ScreenUtils3.dp2px(15));
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads the live categoryList, so the count follows whatever bindCategories
                    // last put into it.
                    return categoryList == null ? 0 : categoryList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    simplePagerTitleView.setTextSize(15);
                    simplePagerTitleView.setText(categoryList.get(position).name);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#1A1A1A"));
                    simplePagerTitleView.setPadding(ScreenUtils3.dp2px(10), 0, ScreenUtils3.dp2px(10), 0);
                    // Tapping a title moves the pager to that position. The binder keeps the
                    // indicator in sync with the pager.
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            categoryViewPager.setCurrentItem(position);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // The orange underline is 30dp wide, 3dp tall and has a 3dp corner radius.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setLineWidth(ScreenUtils3.dp2px(30));
                    indicator.setLineHeight(ScreenUtils3.dp2px(3));
                    // MODE_EXACTLY is the fixed-width line mode, so the 30dp line width set above
                    // is the width actually drawn.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setRoundRadius(ScreenUtils3.dp2px(3));
                    indicator.setColors(Color.parseColor("#FF6B00"));
                    return indicator;
                }
            });
            categoryIndicator.setNavigator(commonNavigator);

            fragments = new ArrayList<>();
            for (CategoryModel entity : categoryList) {
                fragments.add(ColorfulGoodsFragment.newInstance(entity));
            }
            FragmentPagerStateAdapter fragmentPagerStateAdapter = new FragmentPagerStateAdapter(getActivity(), fragments);

            // The offscreen limit equals the page count, so every category fragment stays created
            // instead of being rebuilt on swipe.
            categoryViewPager.setOffscreenPageLimit(fragments.size());
            // The indicator is bound to the pager before the adapter and current item are set, so
            // those changes reach the indicator.
            ViewPagerBinder.bind(categoryIndicator, categoryViewPager);
            categoryViewPager.setAdapter(fragmentPagerStateAdapter);
            // Each rebuild returns to the first category.
            categoryViewPager.setCurrentItem(0);
        } else {
            indicatorLayout.setVisibility(View.GONE);
            categoryViewPager.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveClose(LiveCloseEvent event) {

    }

    /**
     * Reuses the fragment already registered under TAG when it is a HomeFragment. Otherwise it
     * returns a new instance that is not yet added to the manager.
     */
    public static HomeFragment obtain(FragmentManager fragmentManager) {
        Fragment targetFragment = fragmentManager.findFragmentByTag(TAG);
        if (!(targetFragment instanceof HomeFragment)) {
            targetFragment = new HomeFragment();
        }
        return (HomeFragment) targetFragment;
    }

    @Override
    public void showAdviser(AdviserModel ad) {
        // A blank adviser name hides the label instead of showing empty text.
        if (StringUtils.isNotBlank(ad.adviserName)) {
            adviserText.setVisibility(View.VISIBLE);
            adviserText.setText(ad.adviserName);
        } else {
            adviserText.setVisibility(View.GONE);
        }
    }

}
