/*
 * Renders one goods detail page. It reads the goods id and context from the launching intent and
 * asks GoodsDetailPresenter for the detail, comments, red packets and related goods. The presenter
 * answers through the GoodsDetailView callbacks, with showGoodsDetail as the main render step.
 * SkuDialog reports choices through onSkuSelected, which applies price, activities and coupons,
 * and onSkuChanged, which adds to the cart, runs the buy-now check and order confirmation, or
 * hands the SKU to GemChooseView. Shared fields (selectedActivity, couponList, redPacketCoupons,
 * displayCoupons, redPacket, selectedCoupon) link the coupon row, activity row and price block, so
 * the order in which they are updated matters. The EventBus subscription is registered in onCreate
 * and removed in onDestroy.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.roundview.RoundTextView;
import com.google.gson.JsonElement;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import richtext.span.parser.RuleSpanParser;
import vip.jpark.app.baseui.widget.ScrollViewEx;
import vip.jpark.app.baseui.widget.sku.bean.Sku;
import vip.jpark.app.baseui.widget.sku.bean.SkuAttribute;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.GoodsRelevance;
import vip.jpark.app.common.bean.mall.PropsChildData;
import vip.jpark.app.common.bean.mall.PropsItemData;
import vip.jpark.app.common.bean.mall.RedPacketModel;
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos;
import vip.jpark.app.common.bean.mall.SkuItemData;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.PriceTextUtil;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.RxSchedulers;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.widget.GridSpacingDecoration;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.core.event.RedPacketChangedEvent;
import vip.jpark.app.bean.ToggleHolder;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.DefaultApiClient;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.adapter.DetailImageAdapter;
import vip.jpark.app.mall.adapter.GoodIndicatorAdapter;
import vip.jpark.app.mall.adapter.HomeShopAdapter;
import vip.jpark.app.mall.adapter.MallGoodsTagAdapter;
import vip.jpark.app.mall.adapter.RecommendGoodAdapter;
import vip.jpark.app.mall.adapter.TabTitleAdapter;
import vip.jpark.app.mall.bean.DetailBannerItem;
import vip.jpark.app.mall.bean.EvaluateModel;
import vip.jpark.app.mall.bean.GoodIndicatorModel;
import vip.jpark.app.mall.dialog.CommodityDialog;
import vip.jpark.app.mall.dialog.RecommendGoodsDialog;
import vip.jpark.app.mall.dialog.SkuDialog;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallStrings;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.core.event.GoodsRefreshEvent;
import vip.jpark.app.core.event.OrderSubmitSuccessEvent;
import vip.jpark.app.mall.shop.GoodsDetailView;
import vip.jpark.app.mall.shop.SkuSelectListener;
import vip.jpark.app.mall.order.presenter.GoodsDetailPresenter;
import vip.jpark.app.mall.widget.ActivitySelectDialog;
import vip.jpark.app.mall.widget.CouponDialog;
import vip.jpark.app.mall.widget.GridPagerSnapHelper;
import vip.jpark.app.mall.widget.HeaderSpacingDecoration;
import vip.jpark.app.mall.widget.PagerGridLayoutManager;
import vip.jpark.app.mall.widget.gem.GemChooseView;

/**
 * Registered under this route path so router navigation can open the page; the extras read in
 * initData and initView (goods_id, room_id, recruitLevel, activityType, order_source_page_type,
 * GEM_SELECT_MODE) come from whoever builds that route or calls start.
 */
@Route(path = "/module_mall/goods_detail")
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailView, SkuSelectListener {

    ConstraintLayout onePriceLayout;
    TextView onePriceText;
    TextView oneCostPriceText;
    /**
     * SKU last applied by onSkuSelected, either from the dialog or preset from goodsModel.skuId;
     * showActivityDialog hands it to the activity dialog and refreshPriceView uses its price as
     * the struck-through cost.
     */
    SkuItemModel selectedSku;
    View couponLayout;
    TextView couponText;
    TextView couponFlagText;
    View sedParamsLayout;
    TextView sedParamsText;
    View paramsLayout;
    RecyclerView goodsRecycler;
    TextView paramsText;
    ConstraintLayout titleLayout;
    ImageView titleBackImage;
    View evaluateLayout;
    TextView evaluateNumText;
    View allCommentsView;
    ImageView userAvatarView;
    TextView userNameText;
    TextView evaluateTimeText;
    TextView evaluateText;
    View evaluateGroup;
    View noCommentsView;
    View commentBottomLine;
    LinearLayout goodsActivityLayout;
    TextView activityNameText;
    TextView descText;
    RecyclerView shopRecycler;
    /**
     * Read from the intent and forwarded to every ConfirmOrderActivity start in submitOrder.
     */
    protected int recruitLevel;
    LinearLayout bottomLayout;
    /**
     * Null until checkSkuAndAddToCart first runs; after that it holds the single order line for
     * the buy-now SKU that submitOrder passes to order confirmation.
     */
    private ArrayList<CartOrderModel> cartOrders;
    TextView collectText;
    /**
     * SKU price times quantity, set in checkSkuAndAddToCart before the takedown check so that
     * submitOrder can compare it with an activity threshold; for example, price 99.50 and quantity
     * 2 give 199.00.
     */
    private BigDecimal totalPrice;
    TextView measureText;
    /**
     * Defaults to -1 when the intent carries no value; forwarded to related-goods navigation and
     * to each order confirmation start.
     */
    protected int orderSourcePageType;  // 页面来源类型
    TextView consultText;
    RoundTextView addCartButton;
    RoundTextView buyNowButton;
    TextView soldOutText;
    protected String sourceParam;
    GemChooseView gemChooseView;
    /**
     * Set from GEM_SELECT_MODE in initView; when true, the buy bar is replaced by gemChooseView
     * and onSkuChanged feeds chosen SKUs to that view instead of running the cart or order flows.
     */
    boolean gemSelectMode;
    View topBgView;
    ConstraintLayout noGoodLayout;
    View topContainerView;
    ConstraintLayout goodsLayout;
    RecyclerView recommendRecycler;
    ImageView backImage;
    ImageView adImage;
    RecyclerView indicatorRecycler;
    ImageView shoppingCartIcon;
    LinearLayout recommendLayout;
    GoodsModel goodsModel;
    ThroughView throughView;
    MagicIndicator magicIndicator;

    ScrollViewEx scrollView;
    BGABanner bannerView;
    LinearLayout mediaLayout;
    TextView videoTab;
    TextView imageTab;
    TextView priceText;
    TextView stockText;
    TextView paramsSelectText;
    TextView goodsNameText;
    TextView subTitleText;
    RecyclerView tagRecycler;
    TextView cartNumText;

    /**
     * Videos first, then pictures, in the order loadBanner adds them; the preview activity
     * receives this same list with the tapped position, so indices match banner pages.
     */
    private List<DetailBannerItem> bannerItems = new ArrayList<>();
    /**
     * Shop coupons as last delivered to showCoupons; while empty, tapping the coupon row requests
     * them instead of opening the dialog, and showCouponReceived indexes into this list by
     * position.
     */
    private List<CouponItem> couponList = new ArrayList<>();
    /**
     * What the coupon dialog shows: shop coupons (couponList or goodsModel.coupon) plus
     * redPacketCoupons, filtered by the selected activity's flags; showCoupons, onSkuSelected and
     * bindActivity each clear it and rebuild it.
     */
    List<CouponItem> displayCoupons = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();

    DetailImageAdapter imageAdapter;
    private MallGoodsTagAdapter goodsTagAdapter;

    /**
     * Counts from the last loadBanner. The video tab jumps to page 0 and the image tab to page
     * videoCount, so with 2 videos and 3 pictures the image tab lands on page 2.
     */
    private int videoCount = 0;
    private int imageCount = 0;

    /**
     * Red packets converted to CouponItem by showRedPackets so they can share the coupon dialog
     * list; null until that callback has run.
     */
    List<CouponItem> redPacketCoupons;
    /**
     * Red packet compared with selectedCoupon to choose the coupon row label; taken from the
     * detail's userRedPacketDto or from the first entry given to showRedPackets.
     */
    RedPacketModel redPacket;
    /**
     * Coupon compared with redPacket on the coupon row; set from the first entry of
     * goodsModel.coupon or of the list passed to showCoupons.
     */
    CouponItem selectedCoupon;

    private CouponDialog couponDialog;
    SkuDialog skuDialog;
    ActivitySelectDialog activityDialog;
    CommodityDialog paramsDialog;
    private RecommendGoodsDialog recommendDialog;
    HomeShopAdapter shopAdapter;

    List<GoodsRelevance> relevanceGoods = new ArrayList<>();
    private RecommendGoodAdapter recommendAdapter;
    private GoodIndicatorAdapter indicatorAdapter;
    List<ShopGoodsActivityDtos> activityDtos = new ArrayList<>();
    /**
     * Records which button opened the SKU dialog: 1 for add-to-cart, 2 for buy-now or the
     * selected-spec row, 0 from the gem buttons; onSkuChanged branches on it once the user
     * confirms a SKU.
     */
    int buyAction = 0;
    public int activityType = 0;

    /**
     * From the goods_id extra, or replaced by the id CartActivity returns; 0 when the extra is
     * missing.
     */
    Long goodsId = 0L;
    String roomId = "";
    BigDecimal discountPrice;
    /**
     * The chained assignment starts both savedPrice and discountPrice at zero; submitOrder
     * overwrites both only in its discount branch.
     */
    BigDecimal savedPrice = discountPrice = BigDecimal.ZERO;
    /**
     * Activity whose rules currently apply. onSkuSelected sets it to the SKU's first activity, and
     * the activity dialog sets it to the user's choice. Null means plain pricing: add-to-cart
     * stays enabled and coupons and red packets are both shown.
     */
    ShopGoodsActivityDtos selectedActivity;
    /**
     * Converted SKUs shared with SkuDialog by reference; bindSkuList clears and refills this same
     * list, so a dialog built earlier sees the new entries.
     */
    List<Sku> skuList = new ArrayList<>();


    private List<GoodIndicatorModel> indicatorModels = new ArrayList<>();
    private ArrayList<CartOrderModel> tempCartOrders = new ArrayList<>();
    /**
     * Set by the right-hand gem button; onSkuChanged then closes the page right after adding the
     * gem.
     */
    private boolean gemConfirmed = false;

    /**
     * Prepares the related-goods carousel: a paging grid with snap-to-page, and a horizontal dot
     * strip whose selected dot follows the page listener. The adapters are created here but
     * attached in refreshRelevanceGoods, after the data arrives.
     */
    private void initRv() {
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(1, 3, 1);
        recommendRecycler.setLayoutManager(pagerGridLayoutManager);
        GridPagerSnapHelper pageSnapHelper = new GridPagerSnapHelper();
        pageSnapHelper.attachToRecyclerView(recommendRecycler);
        indicatorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new RecommendGoodAdapter();
        indicatorAdapter = new GoodIndicatorAdapter();
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int page) {
                indicatorAdapter.selectItem(page);
            }

            @Override
            public void onPageSizeChanged(int pageSize) {

            }

        });
    }

    /**
     * Builds one indicator dot per page of three goods, rounding up, with only the first dot
     * selected. For example, 7 related goods give 7 / 3 = 2 full pages plus a remainder of 1, so 3
     * dots. It then attaches both adapters and routes item taps.
     */
    private void refreshRelevanceGoods() {
        indicatorModels.clear();
        // hideRelevantGoods hides this block, so each refresh shows it again.
        recommendLayout.setVisibility(View.VISIBLE);
        int count = relevanceGoods.size();
        int pageCount = count / 3;
        if (count % 3 != 0) {
            pageCount++;
        }
        for (int i = 0; i < pageCount; i++) {
            indicatorModels.add(new GoodIndicatorModel(i == 0));
        }
        recommendAdapter.setNewData(relevanceGoods);
        indicatorAdapter.setNewData(indicatorModels);
        recommendRecycler.setAdapter(recommendAdapter);
        indicatorRecycler.setAdapter(indicatorAdapter);
        // A tapped related item opens its own detail page with this page's source type and source
        // param, so order attribution carries over.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsRelevance one = recommendAdapter.getItem(position);
            if (one != null)
                RouteUtils.openGoodsDetail(one.relevanceId, one.activityType, this, 0,  orderSourcePageType,  sourceParam);
        });
    }

    /**
     * Handles scroll in two ways. Over the first 46dp it fades in the top bar and tab indicator
     * and swaps the icons to their light-background variants. At every offset it also selects the
     * tab for the section that has reached the top bar.
     */
    private void setupScrollListener() {
        // Fade distance, also used as the top bar height when mapping scroll offsets to section
        // tabs.
        float distance = AppUtils2.dpToPx(mContext, 46.0F);
        int statusHeight = ScreenUtils.getStatusBarHeight(mContext);

        scrollView.setListener((l, t, oldl, oldt) -> {
            if (t < distance) {
                // Alpha rises linearly with scroll: with a distance of 138px, t = 69 gives 0.5.
                // The clamp keeps overscroll values inside 0 to 1.
                float alpha = (float) t / distance;
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 1) {
                    alpha = 1;
                }
                // At exactly alpha 0 the indicator is GONE rather than transparent, so it takes no
                // touches at the very top.
                if (alpha == 0) {
                    magicIndicator.setVisibility(View.GONE);
                } else {
                    magicIndicator.setVisibility(View.VISIBLE);
                }
                // Inside the fade zone the _bg icon variants are used; past it the plain ones take
                // over.
                backImage.setImageResource(MallDrawables.back_bg);
                throughView.setImageResource(MallDrawables.ic_through_bg);
                shoppingCartIcon.setImageResource(MallDrawables.ic_mall_detail_cart_bg);
                magicIndicator.setAlpha(alpha);
                topBgView.setAlpha(alpha);
            } else {
                magicIndicator.setVisibility(View.VISIBLE);
                magicIndicator.setAlpha(1);
                topBgView.setAlpha(1);
                backImage.setImageResource(MallDrawables.back);
                throughView.setImageResource(MallDrawables.ic_through);
                shoppingCartIcon.setImageResource(MallDrawables.ic_mall_detail_cart);
            }
            // Section boundaries: tab 0 until the evaluation block reaches the bar (its top minus
            // bar height and status bar), tab 1 until the comment bottom line reaches the bar,
            // then tab 2. An offset exactly on a boundary matches no branch and leaves the current
            // tab unchanged.
            if (t < (evaluateLayout.getTop() - distance - statusHeight)) {
                scrollToTab(0);
            } else if (t > (evaluateLayout.getTop() - distance - statusHeight) && t < (commentBottomLine.getTop() - distance)) {
                scrollToTab(1);
            } else if (t > (commentBottomLine.getTop() - distance)) {
                scrollToTab(2);
            }
        });
    }

    /**
     * The video tab starts highlighted. Tapping video jumps to page 0 when any video exists.
     * Tapping image jumps to the first picture page, right after the videos, only when both kinds
     * exist.
     */
    private void setupTabClicks() {
        setTabSelected(false, true, MallColors.t_333333, MallColors.white);

        videoTab.setOnClickListener(v -> {
            setTabSelected(false, true, MallColors.t_333333, MallColors.white);
            if (videoCount != 0){
                bannerView.setCurrentItem(0);
            }
        });

        imageTab.setOnClickListener(v -> {
            setTabSelected(true, false, MallColors.white, MallColors.t_333333);
            if (videoCount != 0 && imageCount != 0) {
                bannerView.setCurrentItem(videoCount);
            }
        });
    }

    /**
     * The reverse of the scroll listener: tapping tab 0, 1 or 2 scrolls to the top, to the
     * evaluation block or to the comment bottom line, using the same 46dp and status-bar offsets.
     */
    private void setupIndicatorNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        TabTitleAdapter adapter = new TabTitleAdapter(mContext, magicIndicator, index -> {
            if (index == 0) {
                scrollView.scrollTo(0, 0);
            } else if (index == 1) {
                scrollView.scrollTo(0, evaluateLayout.getTop() - AppUtils2.dpToPx(mContext, 46.0F) - ScreenUtils.getStatusBarHeight(mContext));
            } else if (index == 2) {
                scrollView.scrollTo(0, commentBottomLine.getTop() - AppUtils2.dpToPx(mContext, 46.0F));
            }
        });
        commonNavigator.setScrollPivotX(0.25F);
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Shown when the goods cannot be displayed. It hides the detail layout, shows the empty layout
     * with its own title bar, and sets up a two-column grid that showRecommendGoods fills with the
     * hot goods requested here.
     */
    @Override
    public void showEmptyState() {
        // These views are looked up here instead of in findViews; only the empty state uses them.
        goodsRecycler = (RecyclerView) findViewById(MallViewIds.goodList);
        titleLayout = (ConstraintLayout) findViewById(MallViewIds.titleCl);
        titleBackImage = (ImageView) findViewById(MallViewIds.backImage);

        goodsLayout.setVisibility(View.GONE);
        noGoodLayout.setVisibility(View.VISIBLE);
        ScreenUtils.applyStatusBarMargin(mContext, titleLayout);

        final int spacing = 20;
        final int column = 2;
        GridLayoutManager goodsManager = new GridLayoutManager(getContext(), 2);
        goodsManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsManager.setSmoothScrollbarEnabled(true);
        goodsRecycler.setLayoutManager(goodsManager);
        goodsRecycler.addItemDecoration(new GridSpacingDecoration(spacing, column));
        goodsRecycler.setNestedScrollingEnabled(false);
        shopAdapter = new HomeShopAdapter(new ArrayList<>());
        goodsRecycler.setAdapter(shopAdapter);
        titleBackImage.setOnClickListener(v -> finish());
        if (mPresenter != null) {
            mPresenter.loadHotGoods();
        }
    }

    /**
     * Stores the shop coupons, then rebuilds displayCoupons by activity. Discount activities show
     * shop coupons only when isCouponType is set, plus any red packets. One-price activities gate
     * coupons on isCoupon and red packets on isRedbag. With no activity both are shown. The first
     * entry of list becomes selectedCoupon, and the dialog is created once, then reused and shown.
     */
    @Override
    public void showCoupons(List<CouponItem> list) {
        couponList.clear();
        couponList.addAll(list);
        displayCoupons.clear();
        if (selectedActivity != null && selectedActivity.isDiscount()) {
            if (selectedActivity.isCouponType && couponList.size() > 0) {
                displayCoupons.addAll(couponList);
            }
            if (redPacketCoupons != null && redPacketCoupons.size() > 0) {
                displayCoupons.addAll(redPacketCoupons);
            }
        }else{
            if (selectedActivity != null && selectedActivity.isOnePrice()) {
                if (selectedActivity.isCoupon && couponList.size() > 0) {
                    displayCoupons.addAll(couponList);
                }
                if (selectedActivity.isRedbag) {
                    if (redPacketCoupons != null && redPacketCoupons.size() > 0) {
                        displayCoupons.addAll(redPacketCoupons);
                    }
                }
            } else {
                if (redPacketCoupons != null && redPacketCoupons.size() > 0) {
                    // The red packets are appended to the incoming list itself, so list.get(0)
                    // below and displayCoupons both see them; couponList was copied before this
                    // and holds shop coupons only.
                    list.addAll(redPacketCoupons);
                }
                displayCoupons.addAll(list);
            }
        }
        // With an empty list, selectedCoupon and the coupon row keep their previous values.
        if (list.size() > 0) {
            selectedCoupon = list.get(0);
            showCouponOrRedPacket(list.get(0), redPacket);
        }
        if (couponDialog == null) {
            couponDialog = new CouponDialog(this, displayCoupons);
            // The listener's argument is used as a position in displayCoupons; entries of type -1
            // and entries already marked as gotten send no claim request.
            couponDialog.setListener(id -> {
                CouponItem coupon = displayCoupons.get(id);
                if (coupon.type != -1 && !"true".equals(coupon.isGotten)) {
                    mPresenter.getCoupon(id, coupon.serialNo, goodsModel.shopId);
                }
            });
        }
        // Gives the dialog's navigation bar a white colour before it is shown.
        ImmersionBar.with(this, couponDialog).navigationBarColor("#ffffff");
        couponDialog.show();
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_mall_detail;
    }

    /**
     * Binds every view field to the activity layout. It must run before the rest of initView,
     * because the setup there uses these fields directly.
     */
    protected void findViews() {
        gemChooseView = (GemChooseView) findViewById(MallViewIds.gemChooseView);
        topContainerView = findViewById(MallViewIds.cl_top_container);
        topBgView = findViewById(MallViewIds.clTopBg);
        backImage = (ImageView) findViewById(MallViewIds.backIv);
        shoppingCartIcon = (ImageView) findViewById(MallViewIds.gemDetailShoppingCart);
        cartNumText = (TextView) findViewById(MallViewIds.showNum);
        adImage = (ImageView) findViewById(MallViewIds.adImage);
        throughView = (ThroughView) findViewById(MallViewIds.throughView);
        magicIndicator = (MagicIndicator) findViewById(MallViewIds.mi_Indicator);
        scrollView = (ScrollViewEx) findViewById(MallViewIds.scrollView);
        bannerView = (BGABanner) findViewById(MallViewIds.bannerViewPager);
        mediaLayout = (LinearLayout) findViewById(MallViewIds.ll_image_video);
        videoTab = (TextView) findViewById(MallViewIds.tv_video);
        imageTab = (TextView) findViewById(MallViewIds.tv_image);
        priceText = (TextView) findViewById(MallViewIds.price);
        stockText = (TextView) findViewById(MallViewIds.stockNum);
        goodsNameText = (TextView) findViewById(MallViewIds.goodsName);
        subTitleText = (TextView) findViewById(MallViewIds.subTitle);
        tagRecycler = (RecyclerView) findViewById(MallViewIds.tagRv);
        couponLayout = findViewById(MallViewIds.couponLl);
        couponText = (TextView) findViewById(MallViewIds.couponTv);
        couponFlagText = (TextView) findViewById(MallViewIds.couponFlag);
        sedParamsLayout = findViewById(MallViewIds.sedParamsLl);
        sedParamsText = (TextView) findViewById(MallViewIds.sedParamsTv);
        paramsLayout = findViewById(MallViewIds.paramsLl);
        paramsText = (TextView) findViewById(MallViewIds.paramsTv);
        paramsSelectText = (TextView) findViewById(MallViewIds.paramsSelect);
        evaluateLayout = findViewById(MallViewIds.evaluatelly);
        evaluateNumText = (TextView) findViewById(MallViewIds.evaluateNum);
        allCommentsView = findViewById(MallViewIds.allCommentsTv);
        userAvatarView = (ImageView) findViewById(MallViewIds.userAvatar);
        userNameText = (TextView) findViewById(MallViewIds.userName);
        evaluateTimeText = (TextView) findViewById(MallViewIds.evaluateTime);
        evaluateText = (TextView) findViewById(MallViewIds.evaluate);
        evaluateGroup = findViewById(MallViewIds.evaluateGroup);
        noCommentsView = findViewById(MallViewIds.tvNoComments);
        commentBottomLine = findViewById(MallViewIds.v_comment_bottom_line);
        descText = (TextView) findViewById(MallViewIds.desc);
        shopRecycler = (RecyclerView) findViewById(MallViewIds.shopRecycler);
        bottomLayout = (LinearLayout) findViewById(MallViewIds.bottomLl);
        collectText = (TextView) findViewById(MallViewIds.collect);
        measureText = (TextView) findViewById(MallViewIds.measure);
        consultText = (TextView) findViewById(MallViewIds.consult);
        addCartButton = (RoundTextView) findViewById(MallViewIds.addCart);
        buyNowButton = (RoundTextView) findViewById(MallViewIds.goBuyNow);
        soldOutText = (TextView) findViewById(MallViewIds.soldOutTv);
        TextView invalidText = (TextView) findViewById(MallViewIds.invalid);
        noGoodLayout = (ConstraintLayout) findViewById(MallViewIds.noGoodCly);
        goodsLayout = (ConstraintLayout) findViewById(MallViewIds.goodsCly);
        activityNameText = (TextView) findViewById(MallViewIds.activityName);
        goodsActivityLayout = (LinearLayout) findViewById(MallViewIds.goodsActivityLly);
        onePriceLayout = (ConstraintLayout) findViewById(MallViewIds.onePriceCly);
        oneCostPriceText = (TextView) findViewById(MallViewIds.oneCostPrice);
        onePriceText = (TextView) findViewById(MallViewIds.onePrice);
        TextView onePriceStockText = (TextView) findViewById(MallViewIds.onePriceStock);
        recommendRecycler = (RecyclerView) findViewById(MallViewIds.recommend_rv);
        recommendLayout = (LinearLayout) findViewById(MallViewIds.recommend_layout);
        indicatorRecycler = (RecyclerView) findViewById(MallViewIds.indicator_rv);
    }

    /**
     * Reads the ids and source values from the intent, then starts the detail and comment
     * requests. Red packets are requested only for a logged-in user.
     */
    @Override
    public void initData() {
        goodsId = getIntent().getLongExtra("goods_id", 0);
        // A missing room_id extra gives null, which replaces the empty-string default and is what
        // later requests and order starts receive.
        roomId = getIntent().getStringExtra("room_id");
        recruitLevel = getIntent().getIntExtra("recruitLevel", 0);
        activityType = getIntent().getIntExtra("activityType", 0);
        orderSourcePageType = getIntent().getIntExtra("order_source_page_type", -1);
        requestGoodsDetail();
        if (mPresenter != null && UserCache.getInstance().isLoggedIn()) {
            mPresenter.loadRedPackets(goodsId);
        }
    }

    /**
     * Wires banner rendering, banner paging and every button. The buy buttons only record
     * buyAction and open the SKU dialog; the cart or order action runs later in onSkuChanged.
     * Until showGoodsDetail has created skuDialog and paramsDialog, those buttons do nothing.
     */
    @Override
    public void initEvent() {
        bannerView.setAdapter(new BGABanner.Adapter<View, DetailBannerItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, DetailBannerItem model, int position) {
                ImageView image = (ImageView) itemView.findViewById(MallViewIds.iv);
                ImageView playIcon = (ImageView) itemView.findViewById(MallViewIds.iv_play);
                if (model != null) {
                    ImageLoader.loadImage(itemView.getContext(), model.url, image);
                    if (model.isVideo) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
        bannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                VideoImagePreviewActivity.start(mContext, bannerItems, position);
            }
        });

        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the video and image tabs in step with swiping: any page index at or past
                // videoCount is a picture. With no videos the tabs are left unchanged.
                if (videoCount != 0) {
                    if (i > videoCount - 1) {
                        setTabSelected(true, false, MallColors.white, MallColors.text_333232);
                    } else {
                        setTabSelected(false, true, MallColors.text_333232, MallColors.white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        collectText.setOnClickListener(v -> {
            if (goodsModel == null) {
                return;
            }
            // A positive collectionId means the goods is already a favourite, so that id goes to
            // addCollectionWithId; otherwise addCollection is called. setFavorite later receives
            // the outcome.
            if (goodsModel.collectionId != null && goodsModel.collectionId > 0) {
                mPresenter.addCollectionWithId(goodsId, goodsModel.collectionId);
            } else {
                mPresenter.addCollection(goodsId);
            }
        });

        addCartButton.setOnClickListener(v -> {

            buyAction = 1;
            if (skuDialog != null) {
                skuDialog.showForActivity(buyAction);
            }
        });

        paramsLayout.setOnClickListener(v -> {
            if (paramsDialog != null) {
                paramsDialog.show();
            }
        });
        sedParamsLayout.setOnClickListener(v -> {
            buyAction = 2;
            if (skuDialog != null) {
                skuDialog.showForActivity(buyAction);
            }
        });
        buyNowButton.setOnClickListener(v -> {
            buyAction = 2;
            if (skuDialog != null) {
                skuDialog.showForActivity(buyAction);
            }
        });
        allCommentsView.setOnClickListener(v -> {
            CatEvaluateActivity.start(this, 0, goodsId);
        });
        backImage.setOnClickListener(v -> {
            finish();
        });
        // Requires login. With no shop coupons loaded yet it requests them, which ends in
        // showCoupons creating and opening the dialog; otherwise it reopens the existing dialog
        // with the current displayCoupons.
        couponLayout.setOnClickListener(v -> {
            if (!UserCache.getInstance().isLoggedIn()) {
                Navigator.openLogin();
                return;
            }
            if (couponList.isEmpty()) {
                mPresenter.loadCouponProducts(goodsModel.shopId);
            } else {
                couponDialog.setCoupons(displayCoupons);
                couponDialog.show();
            }
        });
        shoppingCartIcon.setOnClickListener(v -> {
            if (UserCache.getInstance().isLoggedIn()) {
                // Request code 35 is the one onActivityResult checks to reload the page.
                startActivityForResult(new Intent(this, CartActivity.class), 35);
            } else {
                Navigator.openLogin();
            }
        });
        measureText.setOnClickListener(v -> {
            mPresenter.loadDemonstrationText();
        });

        consultText.setOnClickListener(v -> {
            if (UserCache.getInstance().isLoggedIn()) {
                CustomerServiceUtils.openCustomerService(this);
            } else {
                Navigator.openLogin();
            }
        });
        // The activity picker opens only when the current SKU or goods has at least one activity.
        goodsActivityLayout.setOnClickListener(v -> {
            if (activityDtos.size() > 0)
                showActivityDialog();
        });
    }

    /**
     * Order matters here: findViews first, then the recyclers, listeners and carousel that use
     * those views. In gem-select mode the buy bar is hidden. Both gem buttons open the SKU dialog
     * with action 0, and only the right one marks the choice as confirmed.
     */
    @Override
    public void initView() {
        Constants.enabled = false;
        compatStatusBar(true, "#00000000");
        findViews();
        ScreenUtils.applyStatusBarMargin(mContext, topContainerView);
        topBgView.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        throughView.setImageResource(MallDrawables.ic_through_bg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shopRecycler.setLayoutManager(layoutManager);
        shopRecycler.setNestedScrollingEnabled(false);
        imageAdapter = new DetailImageAdapter();
        shopRecycler.setAdapter(imageAdapter);

        tagRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        tagRecycler.addItemDecoration(new HeaderSpacingDecoration(this));
        goodsTagAdapter = new MallGoodsTagAdapter(tagNames);
        tagRecycler.setAdapter(goodsTagAdapter);

        initEvent();
        setupTabClicks();
        initRv();
        if (getIntent() != null) {
            gemSelectMode = getIntent().getBooleanExtra("GEM_SELECT_MODE", false);
            if (gemSelectMode) {
                bottomLayout.setVisibility(View.GONE);
                gemChooseView.setVisibility(View.VISIBLE);
                gemChooseView.setClick(v -> {
                    if (v.getId() == MallViewIds.tvLeft) {
                        if (skuDialog != null) {
                            skuDialog.showForActivity(0);
                        }
                    } else if (v.getId() == MallViewIds.tvRight) {
                        gemConfirmed = true;
                        if (skuDialog != null) {
                            skuDialog.showForActivity(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Single reload entry used by initData, retry, cart return, order success and refresh events.
     * It requests both the detail and the comment records, and does nothing without a presenter.
     */
    public void requestGoodsDetail() {
        if (mPresenter != null) {
            mPresenter.loadGoodsDetail(goodsId, activityType, roomId);
            mPresenter.loadCommentRecords(goodsId, 1, 20, 0);
        }
    }

    /**
     * Builds banner pages with videos first, then pictures. For 2 videos and 3 pictures:
     * videoCount is 2, imageCount is 3, pages 0 to 1 are videos and 2 to 4 are pictures, which is
     * what the tab handlers assume.
     */
    public void loadBanner() {
        bannerItems.clear();
        if (goodsModel.videoUrlList == null || goodsModel.videoUrlList.isEmpty()) {
            mediaLayout.setVisibility(View.GONE);
        } else {
            videoCount = goodsModel.videoUrlList.size();
            for (String videoUrl : goodsModel.videoUrlList) {
                DetailBannerItem item = new DetailBannerItem();
                // The displayed image for a video is the video URL with a fixed query suffix; the
                // plain URL is kept in videoUrl for the preview.
                item.url = videoUrl + "?vframe/jpg/offset/0";
                item.videoUrl = videoUrl;
                item.isVideo = true;
                bannerItems.add(item);
            }
        }
        if (goodsModel.picList != null) {
            imageCount = goodsModel.picList.size();
            for (String imageUrl : goodsModel.picList) {
                DetailBannerItem item = new DetailBannerItem();
                item.url = imageUrl;
                item.isVideo = false;
                bannerItems.add(item);
            }
        }

        // With no items the banner keeps whatever it showed before; a single page turns off
        // autoplay and keeps the indicator visible.
        if (!bannerItems.isEmpty()) {
            bannerView.setData(MallLayouts.goods_detail_banner_item, bannerItems, null);
            if (bannerItems.size() == 1) {
                bannerView.setAutoPlayAble(false);
                bannerView.setIsNeedShowIndicatorOnOnlyOnePage(true);
            }
        }
    }

    /**
     * Builds a new dialog each time from the current activityDtos and selectedSku. The choice is
     * stored in selectedActivity before bindActivity runs, because bindActivity reads its coupon
     * flags from that field.
     */
    public void showActivityDialog() {
        activityDialog = new ActivitySelectDialog(getContext(), activityDtos, selectedSku);
        activityDialog.show();
        activityDialog.setOnActivitySelectListener(new ActivitySelectDialog.OnActivitySelectListener() {
            @Override
            public void onActivitySelected(ShopGoodsActivityDtos model) {

                selectedActivity = model;
                bindActivity(model);
            }
        });
    }

    /**
     * Only the cart result with request code 35 is handled: the page reloads for the goods id the
     * cart returns, or for 0 when that extra is missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 35 && data != null) {
            goodsId = data.getLongExtra("id", 0);
            requestGoodsDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers run only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the related-goods dialog before the window goes away; cartOrders is cleared
        // only on this path.
        if (recommendDialog != null) {
            recommendDialog.dismiss();
            cartOrders.clear();
            recommendDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches the base view status to 1; showGoodsDetail and showRecommendGoods set it back to 0.
     */
    @Override
    public void onError() {
        setViewStatus(1);
    }

    /**
     * After an order is submitted, closes the related-goods dialog, clears the pending order lines
     * and reloads the goods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSubmitSuccessFul(OrderSubmitSuccessEvent submitFulName) {
        if (recommendDialog != null) {
            recommendDialog.dismiss();
            cartOrders.clear();
            recommendDialog = null;
        }
        requestGoodsDetail();
    }

    /**
     * Banner autoplay runs only between onResume and onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void reTry() {
        requestGoodsDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GoodsRefreshEvent msg) {
        requestGoodsDetail();
    }

    @Override
    public void hideRelevantGoods() {
        recommendLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the empty-state grid with hot goods; tapping one calls start with that model's shopId
     * as the id.
     */
    @Override
    public void showRecommendGoods(List<GoodsModel> rec) {
        setViewStatus(0);
        shopAdapter.updateData(rec);
        shopAdapter.notifyDataSetChanged();
        shopAdapter.setListener(model -> start(getContext(), model.shopId));
    }

    /**
     * Main render step once the detail arrives, and it runs again on every reload. It requests
     * related goods, rebuilds the SKU list, then fills tags, ad image, coupon row, dialogs,
     * activities, price, the preselected SKU, cart badge, banner, parameters, favourite state,
     * names, detail images and rich text. Last, it sets the buttons from stock and shelf state.
     */
    @Override
    public void showGoodsDetail(GoodsModel goodsModel) {
        this.goodsModel = goodsModel;
        if (mPresenter != null) {
            mPresenter.loadRelevantGoods(goodsModel.shopId);
        }
        goodsLayout.setVisibility(View.VISIBLE);
        noGoodLayout.setVisibility(View.GONE);
        // Runs before SkuDialog is built or updated below, so the dialog gets the refreshed
        // skuList.
        bindSkuList(goodsModel);
        throughView.setGoodsModel(this.goodsModel);
        tagNames.clear();
        tagNames.addAll(goodsModel.labelList);
        goodsTagAdapter.notifyDataSetChanged();

        // The advertising image appears only when a URL is present and the goods is not in an
        // activity.
        if (StringUtils.isNotBlank(goodsModel.advertisingImgUrl) && goodsModel.isNotActivity()) {
            adImage.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCachedImage(adImage, goodsModel.advertisingImgUrl);
        } else {
            adImage.setVisibility(View.GONE);
        }


        // A red packet bundled in the detail shows the coupon row. If a coupon is also present,
        // the block below runs next and repeats the label choice with that coupon.
        if (goodsModel.userRedPacketDto != null) {
            couponLayout.setVisibility(View.VISIBLE);
            redPacket = goodsModel.userRedPacketDto;
            showCouponOrRedPacket(selectedCoupon, redPacket);
        }

        if (goodsModel.coupon != null && !goodsModel.coupon.isEmpty()) {
            couponLayout.setVisibility(View.VISIBLE);
            selectedCoupon = goodsModel.coupon.get(0);
            showCouponOrRedPacket(selectedCoupon, redPacket);
        }
        // paramsDialog is rebuilt on every load, while an existing skuDialog is kept and only
        // given the new goods.
        paramsDialog = new CommodityDialog(this, goodsModel);
        if (skuDialog == null) {
            skuDialog = new SkuDialog(this, paramsSelectText, sedParamsText, goodsModel, skuList, this);
        } else {
            skuDialog.setGoods(goodsModel);
        }
        // The activity row needs both an activityDto and a non-empty activity list; activityDtos
        // is replaced only in that case.
        if (this.goodsModel.activityDto != null && this.goodsModel.getGoodsActivityDtos().size() > 0) {
            activityDtos = this.goodsModel.getGoodsActivityDtos();
            goodsActivityLayout.setVisibility(View.VISIBLE);
        } else {
            goodsActivityLayout.setVisibility(View.GONE);
        }
        priceText.setText(PriceTextUtil.formatPriceWithSymbol(goodsModel.labelPrice, 0.667f));

        // A server-preselected SKU is applied as if the user had chosen it: onSkuSelected updates
        // price, activities and coupons, and the dialog is told which SKU to highlight.
        if (goodsModel.skuId != null && goodsModel.skuId != 0) {
            for (SkuItemModel model : goodsModel.sku.skuList) {
                if (model.skuId.equals(goodsModel.skuId)) {
                    selectedSku = model;
                    onSkuSelected(selectedSku);
                    sedParamsText.setText(selectedSku.name);
                    paramsSelectText.setText("已选");
                    if (skuDialog != null)
                        skuDialog.setSkuSelection(goodsModel.skuId, selectedSku);
                }
            }
        }
        // The count string is shown as is. The badge is visible only for a positive number, and a
        // null count leaves its visibility unchanged.
        cartNumText.setText(goodsModel.shoppingCartNum);
        if (goodsModel.shoppingCartNum != null) {
            cartNumText.setVisibility(Integer.parseInt(goodsModel.shoppingCartNum) > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        loadBanner();

        // Each property is printed as JSON text and split on colons. For {"color":"red"}, str[0]
        // is {"color" and substring(1) keeps "color" with its quotes. Only keys are shown, joined
        // by semicolons.
        if (goodsModel.propList != null && goodsModel.propList.size() > 0) {
            StringBuffer buf = new StringBuffer();
            for (com.google.gson.JsonElement propStrings : goodsModel.propList) {
                String[] str = propStrings.toString().split(":");

                String key = str[0].substring(1);
                String value = str[1].substring(0, str[1].length() - 1);
                buf.append(key);
                buf.append(";");
            }
            // Every pass appends at least a semicolon and the list is non-empty, so the buffer
            // always has a trailing separator to drop.
            buf.delete(buf.length() - 1, buf.length());
            paramsText.setText(buf.toString());
        }
        if (goodsModel.collectionId != null && goodsModel.collectionId > 0) {
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, MallDrawables.ic_goods_favorite_highlight, 0, 0);
        } else {
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, MallDrawables.ic_goods_favorite_normal, 0, 0);
        }
        goodsNameText.setText(goodsModel.goodsName);
        if (!TextUtils.isEmpty(goodsModel.subtitle)) {
            subTitleText.setText(goodsModel.subtitle);
            subTitleText.setVisibility(View.VISIBLE);
        }
        // goodsDtl is a JSON array string; each non-null object with a url adds one image, in
        // order.
        if (goodsModel.goodsDtl != null) {
            ArrayList<String> imagePaths = new ArrayList<>();
            com.google.gson.JsonArray array = new com.google.gson.JsonParser().parse(goodsModel.goodsDtl).getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement e = array.get(i);
                if (!e.isJsonNull()) {
                    com.google.gson.JsonObject item = e.getAsJsonObject();
                    if (item.has("url")) {
                        imagePaths.add(item.get("url").getAsString());
                    }
                }
            }
            // The adapter is reset only when the URL list differs, so a reload with identical
            // images leaves it untouched.
            if (imageAdapter.getImageUrls() == null || !imageAdapter.getImageUrls().equals(imagePaths)) {
                imageAdapter.setImageUrls(imagePaths);
            }
        }

        // Parsing the rich text runs on a worker thread and the result is posted back to the main
        // thread; descText is checked again before the text is set.
        if (StringUtils.isNotBlank(goodsModel.detailRichText)) {
            descText.setVisibility(View.VISIBLE);
            ThreadUtils.runOnWorker(new Runnable() {
                @Override
                public void run() {
                    final Spannable spannable = new RuleSpanParser().parse(GoodsDetailActivity.this.goodsModel.detailRichText);
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (descText != null)
                                descText.setText(spannable);
                        }
                    });
                }
            });
        } else {
            descText.setVisibility(View.GONE);
        }
        // The scroll listener and tab navigator are rebuilt on each load, replacing the previous
        // ones.
        setupScrollListener();
        setupIndicatorNavigator();
        // Stock 0 means sold out and disables both buttons. Otherwise a goods on the shelf
        // (putaway) enables buy-now, and add-to-cart too unless a one-price activity is selected.
        // Anything else is shown as taken off the shelf, with both buttons disabled.
        if (goodsModel.stockNum == 0) {
            soldOutText.setText("已售罄");
            soldOutText.setVisibility(View.VISIBLE);
            addCartButton.setEnabled(false);
            buyNowButton.setEnabled(false);
            addCartButton.setAlpha(0.3f);
            buyNowButton.setAlpha(0.3f);
        } else if (goodsModel.stockNum == 0 || goodsModel.putaway) {
            soldOutText.setVisibility(View.GONE);
            buyNowButton.setEnabled(true);
            if (selectedActivity != null && selectedActivity.isOnePrice()) {
                addCartButton.setEnabled(false);
                addCartButton.setAlpha(0.3f);
            } else {
                addCartButton.setEnabled(true);
                addCartButton.setAlpha(1.0f);
            }
            buyNowButton.setAlpha(1.0f);
        } else {
            soldOutText.setText("商品已经下架啦");
            soldOutText.setVisibility(View.VISIBLE);
            addCartButton.setEnabled(false);
            buyNowButton.setEnabled(false);
            addCartButton.setAlpha(0.3f);
            buyNowButton.setAlpha(0.3f);
        }
        setViewStatus(0);
    }

    @Override
    protected GoodsDetailPresenter createPresent() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    /**
     * Hides the sample comment, shows the empty notice and formats the heading count as 0.
     */
    @Override
    public void showNoComments() {
        evaluateGroup.setVisibility(View.GONE);
        evaluateNumText.setText(String.format(getResources().getString(MallStrings.detail_comment), 0));
        noCommentsView.setVisibility(View.VISIBLE);
    }

    /**
     * Overload of refreshData told apart by event type: a red packet change reloads only the red
     * packets, not the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RedPacketChangedEvent redPacketChangedEvent) {
        if (mPresenter != null && goodsId != null) {
            mPresenter.loadRedPackets(goodsId);
        }
    }

    /**
     * Converts the server SKU data into the Sku objects SkuDialog uses. Each skuBase propPath is
     * parsed into a map from property id to value id, e.g. "1:10;2:20" gives {1=10, 2=20}. Each
     * skuList entry then takes the map at the same index, so the two lists must line up by
     * position.
     */
    private void bindSkuList(GoodsModel goodsModel) {
        // rebuilt on every reload, so drop the entries of the previous load
        skuList.clear();
        ArrayList<SkuItemData> skuItemDatas = goodsModel.sku.skuBase.skus;

        List<Map<String, String>> skuPropMaps = new ArrayList<>();
        for (int i = 0; i < goodsModel.sku.skuBase.skus.size(); i++) {
            String propId = skuItemDatas.get(i).propPath;
            Map<String, String> skuPropMap = new HashMap<>();
            // Pairs without a colon are skipped, and a path with neither separator gives an empty
            // map, so that SKU ends up with no attributes.
            if (propId.contains(";")) {
                String[] propsArray = propId.split(";");
                for (String prop : propsArray) {
                    if (prop.contains(":")) {
                        String[] p = prop.split(":");
                        skuPropMap.put(p[0], p[1]);
                    }
                }
            } else if (propId.contains(":")) {
                String[] p = propId.split(":");
                skuPropMap.put(p[0], p[1]);
            }

            skuPropMaps.add(skuPropMap);
            Log.d("sdadsadadwz", skuPropMaps.toString());
        }

        // Each property becomes an attribute named by the property and its matching child; a
        // property with no matching child adds nothing.
        for (int i = 0; i < goodsModel.sku.skuList.size(); i++) {
            Sku sku = new Sku();
            SkuItemModel skuItemModel = goodsModel.sku.skuList.get(i);
            sku.setId(skuItemModel.skuId.toString());
            sku.setStockQuantity(skuItemModel.stock);
            // Selling price is the activity price and origin price the regular price, so the
            // dialog can show both.
            sku.setSellingPrice(skuItemModel.activityPrice);
            sku.setOriginPrice(skuItemModel.price);
            sku.setMainImage(skuItemModel.propertyPicUrl);
            List<SkuAttribute> attributes = new ArrayList<>();
            Map<String, String> skuPropMap = skuPropMaps.get(i);
            for (PropsItemData itemData : goodsModel.sku.skuBase.props) {
                SkuAttribute attribute = new SkuAttribute();
                String propId = skuPropMap.get(itemData.id.toString());
                ArrayList<PropsChildData> keys = itemData.children;
                if (keys != null && keys.size() > 0) {
                    for (PropsChildData childData : keys) {
                        // Ids are compared as numbers, so the value id from propPath must parse as
                        // a long; the first matching child wins.
                        if (propId != null) {
                            if (childData.id == Long.parseLong(propId)) {
                                attribute.setValue(childData.name);
                                attribute.setKey(itemData.name);
                                attributes.add(attribute);
                                break;
                            }
                        }
                    }
                }
            }
            sku.setAttributes(attributes);
            skuList.add(sku);
            Log.d("sdadsadadwz", new com.google.gson.Gson().toJson(skuList));
        }
    }

    /**
     * Opens the page with only goods_id; the other extras fall back to their defaults in initData.
     */
    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", id);
        context.startActivity(intent);
    }

    /**
     * Converts every red packet to a CouponItem for the shared dialog list, then shows the coupon
     * row with the first packet. The list must hold at least one entry, because the first one is
     * read.
     */
    @Override
    public void showRedPackets(List<RedPacketModel> list) {
        redPacketCoupons = new ArrayList<>();
        for (RedPacketModel redPacketModel : list) {
            redPacketCoupons.add(redPacketModel.transform());
        }
        couponLayout.setVisibility(View.VISIBLE);
        redPacket = list.get(0);
        showCouponOrRedPacket(selectedCoupon, redPacket);
    }

    /**
     * The badge count comes from the locally stored cart number, not from the goods detail.
     */
    @Override
    public void showCartCount() {
        int cartNum = PreferencesManager.peekInstance().getInt(Constants.SP_VALUE_CART_NUM, 0);
        cartNumText.setText(String.valueOf(cartNum));
        cartNumText.setVisibility(cartNum > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the carousel, then creates a new SkuDialog from the current goodsModel and skuList,
     * replacing the one made in showGoodsDetail.
     */
    @Override
    public void showRelevantGoods(List<GoodsRelevance> relevanceGoods) {
        this.relevanceGoods = relevanceGoods;
        refreshRelevanceGoods();
        skuDialog = new SkuDialog(this, paramsSelectText, sedParamsText, goodsModel, skuList, this);
    }

    /**
     * Drives the indicator directly, with no ViewPager behind it: it selects the tab and reports a
     * settled scroll at that position.
     */
    private void scrollToTab(int i) {
        magicIndicator.onPageSelected(i);
        magicIndicator.onPageScrolled(i, 0.0f, 0);
    }

    /**
     * Marks the claimed coupon as taken locally and copies its claim window into its use window,
     * then refreshes that dialog row without another request.
     */
    @Override
    public void showCouponReceived(int position) {
        ToastUtil.show("领取成功");
        CouponItem couponItem = couponList.get(position);
        couponItem.isGotten = "true";
        couponItem.useStartTime = couponItem.getStartTime;
        couponItem.useEndTime = couponItem.getEndTime;
        couponDialog.refreshAdapter(position);
    }

    @Override
    public void showServiceText(String content) {
        MeasureWebActivity.start(this, content);
    }

    /**
     * The colours are resource ids resolved here: textColor1 is for the image tab and textColor2
     * for the video tab.
     */
    private void setTabSelected(boolean isSelectedImage, boolean isSelectedVideo, int textColor1, int textColor2) {
        if (imageTab != null) {
            imageTab.setSelected(isSelectedImage);
            imageTab.setTextColor(mContext.getResources().getColor(textColor1));
        }
        if (videoTab != null) {
            videoTab.setSelected(isSelectedVideo);
            videoTab.setTextColor(mContext.getResources().getColor(textColor2));
        }
    }

    /**
     * Only the first record is displayed, and the heading count is rec.data.size(); with empty or
     * missing data nothing changes. An empty nickname shows the anonymous label.
     */
    @Override
    public void showEvaluate(EvaluateModel rec) {
        if (rec.data != null && rec.data.size() > 0) {
            noCommentsView.setVisibility(View.GONE);
            evaluateGroup.setVisibility(View.VISIBLE);
            evaluateNumText.setText(String.format(getResources().getString(MallStrings.detail_comment), rec.data.size()));
            String nickName = rec.data.get(0).nickName;
            userNameText.setText(TextUtils.isEmpty(nickName) ? "匿名用户" : nickName);
            evaluateTimeText.setText(rec.data.get(0).commentTime);
            if (rec.data.get(0).headportrait != null) {
                ImageLoader.loadAvatar(getContext(), rec.data.get(0).headportrait, userAvatarView);
            }
            evaluateText.setText(rec.data.get(0).commentDtl);
        }
    }

    /**
     * Called with the outcome of a favourite action; it shows a toast and swaps the icon to match.
     */
    @Override
    public void setFavorite(boolean isFav) {
        if (isFav) {
            ToastUtil.show("收藏成功");
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, MallDrawables.ic_goods_favorite_highlight, 0, 0);
        } else {
            ToastUtil.show("已取消收藏");
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, MallDrawables.ic_goods_favorite_normal, 0, 0);
        }
    }

    /**
     * One-price activities cannot be added to the cart and stop with a toast. Otherwise the
     * activity id and type are sent with the SKU, or empty strings when no activity is selected.
     */
    public void addToCart(SkuItemModel model, int quantity) {
        if (selectedActivity != null) {
            if (selectedActivity.isOnePrice()) {
                ToastUtil.show("一口价商品暂时不能加入购物车~");
                return;
            }
            mPresenter.addShoppingCart(goodsModel.id, quantity, 0, model.actId, model.skuId, model.name, String.valueOf(selectedActivity.activityId), selectedActivity.activityType);
        } else {
            mPresenter.addShoppingCart(goodsModel.id, quantity, 0, model.actId, model.skuId, model.name, "", "");
        }
    }

    /**
     * Called when the SKU dialog confirms. In gem mode the SKU goes to gemChooseView. The page
     * closes at once after a right-button confirm, or once the view shows its done label, in which
     * case a ToggleHolder event is posted first. Outside gem mode, buyAction 1 adds to the cart, 2
     * runs the buy-now check, and 0 does nothing.
     */
    @Override
    public void onSkuChanged(SkuItemModel selectingSku, int quantity, int goodsIdSeq) {
        if (gemSelectMode) {
            gemChooseView.addGem(selectingSku, goodsModel);
            if (gemConfirmed) {
                finish();
                return;
            }
            if (gemChooseView.isDoneLabelShown()) {
                EventBusUtils.post(new ToggleHolder());
                finish();
            }
        } else {
            if (buyAction == 1) {
                addToCart(selectingSku, quantity);
            } else if (buyAction == 2) {
                checkSkuAndAddToCart(selectingSku, quantity);
            }
        }
    }

    /**
     * Last step before order confirmation, reached only after the takedown check passes. Discount
     * activities that meet their threshold open confirmation with a computed discount. One-price
     * activities first ask the server to allow the activity order. Everything else opens plain
     * confirmation with totalPrice.
     */
    private void submitOrder(final int quantity, final SkuItemModel model) {
        cartOrders.addAll(tempCartOrders);
        // The threshold comparison is inclusive: a total of 200 meets a couponThreshold of 200.
        if (selectedActivity != null && selectedActivity.isDiscount() && totalPrice.compareTo(new BigDecimal(selectedActivity.couponThreshold)) >= 0) {
            // Example: totalPrice 200.00 and discountRate 0.2 give discountPrice = 200 × (1 − 0.2)
            // = 160.00 and savedPrice = 40.00, both rounded half-up to two places.
            discountPrice = totalPrice.multiply(new BigDecimal(1).subtract(new BigDecimal(selectedActivity.discountRate))).setScale(2, BigDecimal.ROUND_HALF_UP);
            savedPrice = totalPrice.subtract(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
            ConfirmOrderActivity.startFull(getContext(), cartOrders, 0, 0, String.valueOf(savedPrice), "", selectedActivity.activityId, "", true, 5, "outrightPurchase", String.valueOf(discountPrice), roomId, recruitLevel, orderSourcePageType, sourceParam, null, null);
        } else {
            if (selectedActivity != null && selectedActivity.isOnePrice()) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("activityId", selectedActivity.activityId);
                paramMap.put("activityType", 6);
                paramMap.put("num", quantity);
                paramMap.put("skuId", model.skuId);
                DefaultApiClient.getInstance().getApi().postForm("jf-jpark-mall/order/activityOrder", paramMap)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.bindUntilDestroy(mContext))
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    com.google.gson.JsonObject object = new com.google.gson.JsonParser().parse(responseBody.string()).getAsJsonObject();
                                    // Confirmation opens only when status is success and data is
                                    // true; otherwise any server message is shown as a toast.
                                    if (object.get("status").getAsString().equals("success")) {
                                        if (object.get("data").getAsBoolean()) {
                                            // The amount passed on is activityPrice times
                                            // quantity, e.g. 9.90 × 3 = 29.70.
                                            String price = new BigDecimal(selectedActivity.activityPrice).multiply(new BigDecimal(quantity)).toString();
                                            ConfirmOrderActivity.startWithOptions(getContext(), cartOrders, 0, 0, price, null, selectedActivity.activityId, null, true, Integer.parseInt(selectedActivity.activityType), roomId, recruitLevel, orderSourcePageType, sourceParam);
                                        } else if (object.has("msg") && !object.get("msg").isJsonNull()) {
                                            ToastUtil.show(object.get("msg").getAsString());
                                        }
                                    } else {
                                        ToastUtil.show(object.get("msg").getAsString());
                                    }
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // Without an applicable activity, the pre-computed totalPrice is passed unchanged.
                ConfirmOrderActivity.start(getContext(), cartOrders, 0, 0, String.valueOf(totalPrice), roomId, orderSourcePageType, sourceParam);
            }
        }
    }

    /**
     * Applies a chosen SKU. With activities, the first is selected and flagged (the others
     * unflagged), and bindActivity rebuilds coupons and price. With none, the activity is cleared
     * and displayCoupons gets shop coupons (loaded ones first, else those from the detail) plus
     * red packets before the price view refreshes.
     */
    @Override
    public void onSkuSelected(SkuItemModel model) {
        selectedSku = model;
        // activityDtos now refers to this SKU's list, so the activity row and dialog work on this
        // SKU's activities.
        activityDtos = model.getGoodsActivityDtos();
        priceText.setText(PriceTextUtil.formatPriceWithSymbol(model.price, 0.667f));
        displayCoupons.clear();
        if (model.getGoodsActivityDtos().size() > 0) {
            goodsActivityLayout.setVisibility(View.VISIBLE);
            for (ShopGoodsActivityDtos dto : model.getGoodsActivityDtos()) {
                dto.isSelect = false;
            }
            selectedActivity = model.getGoodsActivityDtos().get(0);
            activityDtos.get(0).isSelect = true;
            bindActivity(selectedActivity);
        } else {
            goodsActivityLayout.setVisibility(View.GONE);
            selectedActivity = null;
            if (couponList != null && couponList.size() > 0) {
                displayCoupons.addAll(couponList);
            } else {
                if (goodsModel.coupon != null && !goodsModel.coupon.isEmpty()) {
                    displayCoupons.addAll(goodsModel.coupon);
                }
            }
            if (redPacketCoupons != null) {
                displayCoupons.addAll(redPacketCoupons);
            }
            refreshPriceView(null);
        }
    }

    /**
     * The parameter hides the activityDtos field and is the activity to display; null hides the
     * one-price block. The coupon row is visible only when displayCoupons has entries. For a
     * one-price activity the SKU price is struck through beside the activity price, and
     * add-to-cart is disabled.
     */
    public void refreshPriceView(ShopGoodsActivityDtos activityDtos) {
        if (displayCoupons.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            if (couponDialog != null)
                couponDialog.setCoupons(displayCoupons);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        if (selectedActivity != null && activityNameText != null && selectedActivity.activityName != null) {
            activityNameText.setText(selectedActivity.activityName);
        }
        if (activityDtos != null && activityDtos.isOnePrice()) {
            onePriceLayout.setVisibility(View.VISIBLE);
            // OR-ing in the strike-through flag keeps the paint's other flags.
            oneCostPriceText.getPaint().setFlags(oneCostPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oneCostPriceText.invalidate();
            onePriceText.setText(PriceTextUtil.formatPriceWithSymbol(activityDtos.activityPrice, 0.75f));
            if (selectedSku != null) {
                oneCostPriceText.setText(selectedSku.price);
            }
            addCartButton.setEnabled(false);
            addCartButton.setAlpha(0.3f);
        } else {
            onePriceLayout.setVisibility(View.GONE);
            addCartButton.setEnabled(true);
            addCartButton.setAlpha(1.0f);
        }
    }

    /**
     * Buy-now path: requires a token, builds one order line for the SKU and sets totalPrice. It
     * then asks the server whether the SKU has been taken down: true stops with a toast, false
     * continues to submitOrder.
     */
    public void checkSkuAndAddToCart(final SkuItemModel model, final int quantity) {
        if (!PreferencesManager.peekInstance().hasToken()) {
            ToastUtil.show("您尚未登陆，请登录");
            Navigator.openLogin();
            return;
        }
        cartOrders = new ArrayList<>();
        CartOrderModel cartOrderModel = new CartOrderModel();
        cartOrderModel.areatype = 0;
        cartOrderModel.setid = goodsModel.shopId;
        if (StringUtils.isNotBlank(model.propertyPicUrl)) {
            cartOrderModel.goodsUrl = model.propertyPicUrl;
        } else {
            cartOrderModel.goodsUrl = goodsModel.masterPicUrl;
        }
        cartOrderModel.goodsName = goodsModel.goodsName;
        cartOrderModel.givePoint = goodsModel.givePoint;
        // The order line carries the activity price for one-price activities and the SKU price
        // otherwise; the SKU image is used when present, else the main picture.
        if (selectedActivity != null && selectedActivity.isOnePrice()) {
            cartOrderModel.labelPrice = selectedActivity.activityPrice;
        } else {
            cartOrderModel.labelPrice = model.price;
        }
        cartOrderModel.addnum = quantity;
        cartOrderModel.actId = model.actId;
        cartOrderModel.skuId = model.skuId;
        cartOrderModel.propsel = model.name;

        cartOrderModel.id = goodsModel.id;
        cartOrders.add(cartOrderModel);
        // totalPrice always uses the SKU's own price, even when the line carries a one-price
        // activity price; e.g. 99.50 × 2 = 199.00.
        totalPrice = new BigDecimal(model.price).multiply(new BigDecimal(quantity));
        // Builds the body {"shopGoodsSkuDtos":[{"shopGoodsId":actId,"skuId":skuId}]} for the
        // takedown check.
        com.google.gson.JsonObject object = new com.google.gson.JsonObject();
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("shopGoodsId", model.actId);
        o.addProperty("skuId", model.skuId);
        array.add(o);
        object.add("shopGoodsSkuDtos", array);

        RequestBody body = RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), object.toString());
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
        builder.setContext(getContext());
        builder.setBody(body);
        builder.enableErrors();
        builder.execute(new CallbackBase<Boolean>() {
            @Override
            public void onSuccess(Boolean t) {
                if (t) {
                    ToastUtil.show("商品已下架！");
                } else {
                    submitOrder(quantity, model);
                }
            }
        });
    }

    /**
     * Chooses what the coupon row shows. When both a coupon and a red packet are allowed and
     * present, the larger amount wins and a tie goes to the red packet (coupon 10 vs red packet 10
     * shows the red packet). One-price activities filter by isCoupon and isRedbag; discount
     * activities by isCouponType. With no activity, whichever is present with a non-blank amount
     * is shown.
     */
    private void showCouponOrRedPacket(CouponItem coupon, RedPacketModel redbag) {
        if (coupon != null && redbag != null && selectedActivity != null && selectedActivity.isOnePrice()) {
            if (selectedActivity.isCoupon && selectedActivity.isRedbag) {
                BigDecimal couponValue = new BigDecimal(coupon.acount);
                BigDecimal redbagValue = new BigDecimal(redbag.redPacketAmount);
                if (couponValue.compareTo(redbagValue) > 0) {
                    couponText.setText(coupon.name);
                    couponFlagText.setText("优惠券");
                } else {
                    couponFlagText.setText("红包");
                    couponText.setText(redbag.redPacketName);
                }
            } else if (!selectedActivity.isCoupon && selectedActivity.isRedbag) {
                couponText.setText(redbag.redPacketName);
                couponFlagText.setText("红包");
            } else if (selectedActivity.isCoupon && !selectedActivity.isRedbag) {
                couponText.setText(coupon.name);
                couponFlagText.setText("优惠券");
            }
        } else if (coupon != null && redbag != null && selectedActivity != null && selectedActivity.isDiscount()) {
            // Discount activities compare amounts only when coupons are allowed; otherwise the red
            // packet is shown.
            if (selectedActivity.isCouponType) {
                BigDecimal couponValue = new BigDecimal(coupon.acount);
                BigDecimal redbagValue = new BigDecimal(redbag.redPacketAmount);
                if (couponValue.compareTo(redbagValue) > 0) {
                    couponText.setText(coupon.name);
                    couponFlagText.setText("优惠券");
                } else {
                    couponFlagText.setText("红包");
                    couponText.setText(redbag.redPacketName);
                }
            } else {
                couponText.setText(redbag.redPacketName);
                couponFlagText.setText("红包");
            }
        } else {
            // Without activity rules, both amounts must be non-blank before they are compared;
            // each early return keeps the later branches from overwriting the label.
            if (coupon != null && redbag != null && StringUtils.isNotBlank(coupon.acount) && StringUtils.isNotBlank(redbag.redPacketAmount)) {
                BigDecimal couponValue = new BigDecimal(coupon.acount);
                BigDecimal redbagValue = new BigDecimal(redbag.redPacketAmount);
                if (couponValue.compareTo(redbagValue) > 0) {
                    couponText.setText(coupon.name);
                    couponFlagText.setText("优惠券");
                } else {
                    couponFlagText.setText("红包");
                    couponText.setText(redbag.redPacketName);
                }
                return;
            }
            if (coupon != null && StringUtils.isNotBlank(coupon.acount)) {
                couponText.setText(coupon.name);
                couponFlagText.setText("优惠券");
                return;
            }
            if (redbag != null && StringUtils.isNotBlank(redbag.redPacketAmount)) {
                couponText.setText(redbag.redPacketName);
                couponFlagText.setText("红包");
            }
        }
    }

    /**
     * Rebuilds displayCoupons for selectedActivity. One-price activities gate coupons on isCoupon
     * and red packets on isRedbag. Other types gate coupons on isCouponType and always add red
     * packets. Shop coupons come from couponList when loaded, else from the detail. The coupon
     * flags are read from selectedActivity, so callers set that field to the same activity first.
     */
    public void bindActivity(ShopGoodsActivityDtos activityDtos) {
        activityNameText.setText(activityDtos.activityName);
        displayCoupons.clear();
        // The argument supplies the name and the price view, while the flags come from
        // selectedActivity.
        if (selectedActivity.isOnePrice()) {
            if (selectedActivity.isCoupon) {
                if (couponList != null && couponList.size() > 0) {
                    displayCoupons.addAll(couponList);
                } else if (goodsModel.coupon != null && !goodsModel.coupon.isEmpty()) {
                    displayCoupons.addAll(goodsModel.coupon);
                }
            }
            if (selectedActivity.isRedbag) {
                if (redPacketCoupons != null) {
                    displayCoupons.addAll(redPacketCoupons);
                }
            }
        } else {
            if (selectedActivity.isCouponType) {
                if (couponList != null && couponList.size() > 0) {
                    displayCoupons.addAll(couponList);
                } else if (goodsModel.coupon != null && !goodsModel.coupon.isEmpty()) {
                    couponLayout.setVisibility(View.VISIBLE);
                    selectedCoupon = goodsModel.coupon.get(0);
                    displayCoupons.addAll(goodsModel.coupon);
                }
            }
            if (redPacketCoupons != null) {
                displayCoupons.addAll(redPacketCoupons);
            }
        }
        showCouponOrRedPacket(selectedCoupon, redPacket);
        refreshPriceView(activityDtos);
    }
}
