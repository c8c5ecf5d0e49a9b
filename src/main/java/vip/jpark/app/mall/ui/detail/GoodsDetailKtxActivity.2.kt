/*
 * Declares the goods-detail screen as an Android activity that ARouter can open by path, with its
 * presenter type fixed through BaseActivity. Nearly all of its state is views looked up lazily:
 * each property runs findViewById on its first read and keeps that result, so the layout must
 * already be set on the activity before any of them is touched. Adapters and the group-buy object
 * come from factory objects passed straight to lazy, so each is built once on first use and shared
 * by every later read. A few String fields, all starting empty, can be reassigned while the screen
 * runs.
 */
package vip.jpark.app.mall.ui.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.roundview.RoundTextView
import net.lucode.hackware.magicindicator.MagicIndicator
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.baseui.widget.ScrollViewEx
import vip.jpark.app.common.widget.ThroughView
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.shop.SkuSelectListener
import vip.jpark.app.mall.widget.CountDownViewWithDay
import vip.jpark.app.mall.widget.gem.GemChooseView

/**
 * Navigation through ARouter must use this exact path string to reach the activity, so changing it
 * breaks every caller that still uses the old path. The class acts as its own GoodsDetailView for
 * GoodsDetailPresenter2, its own click listener, and the receiver for SKU selections and string
 * callbacks, so all of those roles share the fields below.
 */
@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(), GoodsDetailView,
    View.OnClickListener,
    SkuSelectListener, StringCallback {

    companion object


    /**
     * Every view property below follows one rule: the lazy block runs findViewById only on the
     * first read, under lazy's default synchronized mode, and the value it returns is then kept. A
     * read made before the layout contains that id stores null and never looks again, so none of
     * these may be read before the content view is set. The type argument is the view class the
     * caller gets back and must match the class the layout uses for that id.
     */
    private val avatarImage by lazy { findViewById<GemChooseView>(MallViewIds.gemChooseView) }                 //宝石view
    private val titleView by lazy { findViewById<View>(MallViewIds.clTopBg) }
    private val cartIconLazy by lazy { findViewById<View>(MallViewIds.cl_top_container) }
    private val backIv by lazy { findViewById<ImageView>(MallViewIds.backIv) }                                 //返回键
    private val adImage by lazy { findViewById<ImageView>(MallViewIds.adImage) }
    private val adImageView by lazy { findViewById<ImageView>(MallViewIds.gemDetailShoppingCart) }
    private val shopNameView by lazy { findViewById<TextView>(MallViewIds.showNum) }
    private val shopLogoView by lazy { findViewById<ThroughView>(MallViewIds.throughView) }
    private val magicIndicatorLazy by lazy { findViewById<MagicIndicator>(MallViewIds.mi_Indicator) }
    private val collectView by lazy { findViewById<ScrollViewEx>(MallViewIds.scrollView) }                    //滚动view
    private val bannerLazy by lazy { findViewById<BGABanner>(MallViewIds.bannerViewPager) }                    //banner轮播图
    private val backView by lazy { findViewById<LinearLayout>(MallViewIds.ll_image_video) }
    private val cartView by lazy { findViewById<TextView>(MallViewIds.tv_video) }
    private val backButton by lazy { findViewById<TextView>(MallViewIds.tv_image) }
    private val addCartView by lazy { findViewById<TextView>(MallViewIds.price) }
    private val specView by lazy { findViewById<TextView>(MallViewIds.stockNum) }
    private val buyButton by lazy { findViewById<TextView>(MallViewIds.paramsSelect) }
    private val commentTabView by lazy { findViewById<TextView>(MallViewIds.goodsName) }
    private val bottomBarLazy by lazy { findViewById<TextView>(MallViewIds.subTitle) }
    /**
     * This and the other RecyclerView properties hold only the list widgets, and no adapter is
     * created in these lookups. A RecyclerView lays out no items until an adapter and a layout
     * manager are attached to it.
     */
    private val recommendListView by lazy { findViewById<RecyclerView>(MallViewIds.tagRv) }
    private val commentListView by lazy { findViewById<View>(MallViewIds.couponLl) }
    private val couponTitleView by lazy { findViewById<TextView>(MallViewIds.couponTv) }                       //优惠卷标题
    private val couponFlag by lazy { findViewById<TextView>(MallViewIds.couponFlag) }                         //优惠卷
    private val groupBuyLayout by lazy { findViewById<View>(MallViewIds.sedParamsLl) }
    private val groupBuyButton by lazy { findViewById<TextView>(MallViewIds.sedParamsTv) }
    private val couponLayout by lazy { findViewById<View>(MallViewIds.paramsLl) }
    private val paramsTv by lazy { findViewById<TextView>(MallViewIds.paramsTv) }
    private val evaluatelly by lazy { findViewById<View>(MallViewIds.evaluatelly) }
    private val detailTabLazy by lazy { findViewById<TextView>(MallViewIds.evaluateNum) }
    private val addressView by lazy { findViewById<View>(MallViewIds.allCommentsTv) }
    private val freightView by lazy { findViewById<ImageView>(MallViewIds.userAvatar) }                       //评论列表头像
    private val paramView by lazy { findViewById<TextView>(MallViewIds.userName) }                            //评论列表昵称
    private val descView by lazy { findViewById<TextView>(MallViewIds.evaluateTime) }                         //评论列表发布时间
    private val descWebView by lazy { findViewById<TextView>(MallViewIds.evaluate) }                         //评论列表内容
    private val bottomBarView by lazy { findViewById<View>(MallViewIds.evaluateGroup) }
    private val emptyView by lazy { findViewById<View>(MallViewIds.tvNoComments) }                           //评论列表空态view
    private val commentBottomLine by lazy { findViewById<View>(MallViewIds.v_comment_bottom_line) }           //评论列表底线
    private val errorView by lazy { findViewById<LinearLayout>(MallViewIds.goodsActivityLly) }
    private val activityName by lazy { findViewById<TextView>(MallViewIds.activityName) }
    private val badgeView by lazy { findViewById<TextView>(MallViewIds.desc) }
    private val shopRecycler by lazy { findViewById<RecyclerView>(MallViewIds.shopRecycler) }
    private val bottomLl by lazy { findViewById<LinearLayout>(MallViewIds.bottomLl) }
    private val collect by lazy { findViewById<TextView>(MallViewIds.collect) }                             //收藏按钮
    private val avatarView by lazy { findViewById<TextView>(MallViewIds.measure) }
    private val consult by lazy { findViewById<TextView>(MallViewIds.consult) }                             //咨询按钮
    /**
     * These two are typed as RoundTextView rather than TextView so callers can use that widget's
     * own methods without a cast. The GemChooseView, BGABanner, MagicIndicator, ScrollViewEx and
     * CountDownViewWithDay properties are narrowed in the same way.
     */
    private val addCart by lazy { findViewById<RoundTextView>(MallViewIds.addCart) }                           //加入购物车按钮
    private val goBuyNow by lazy { findViewById<RoundTextView>(MallViewIds.goBuyNow) }                         //立即购买按钮
    private val contentView2 by lazy { findViewById<TextView>(MallViewIds.soldOutTv) }                        //售罄按钮
    private val noGoodCly by lazy { findViewById<ConstraintLayout>(MallViewIds.noGoodCly) }
    private val goodsCly by lazy { findViewById<ConstraintLayout>(MallViewIds.goodsCly) }         //商品详情
    private val playButtonView by lazy { findViewById<RecyclerView>(MallViewIds.recommend_rv) }
    private val indicatorRv by lazy { findViewById<RecyclerView>(MallViewIds.indicator_rv) }
    private val goodList by lazy { findViewById<RecyclerView>(MallViewIds.goodList) }
    private val titleCl by lazy { findViewById<ConstraintLayout>(MallViewIds.titleCl) }
    private val backImage by lazy { findViewById<ImageView>(MallViewIds.backImage) }
    private val addCartLazy by lazy { findViewById<View>(MallViewIds.commentBuy) }
    private val bonusImage by lazy { findViewById<LinearLayout>(MallViewIds.recommend_layout) }
    private val onePriceCly by lazy { findViewById<ConstraintLayout>(MallViewIds.onePriceCly) }      //一口价
    private val activityNameText by lazy { findViewById<TextView>(MallViewIds.onePrice) }                    //价格
    private val adImage2 by lazy { findViewById<TextView>(MallViewIds.oneCostPrice) }
    private val addCartButton by lazy { findViewById<View>(MallViewIds.groupBuyLl) }
    private val evaluateButton by lazy { findViewById<TextView>(MallViewIds.singleBuyTv) }
    private val groupBuyTv by lazy { findViewById<TextView>(MallViewIds.groupBuyTv) }                       //拼团按钮
    private val backButton2 by lazy { findViewById<View>(MallViewIds.groupbuy) }                            //群购按钮
    private val groupbuyTipLl by lazy { findViewById<LinearLayout>(MallViewIds.groupbuyTipLl) }                 //拼团提示ll
    private val groupbuyTipPic by lazy { findViewById<ImageView>(MallViewIds.groupbuyTipPic) }                  //拼团提示图片
    private val drawerView by lazy { findViewById<TextView>(MallViewIds.groupbuyTipContent) }                    //拼团提示内容
    private val footerView by lazy { findViewById<TextView>(MallViewIds.groupbuyTipTv) }                       //拼团提示按钮
    private val groupbuyTitleTv by lazy { findViewById<TextView>(MallViewIds.groupbuyTitleTv) }                    //拼团标题
    private val collectButton by lazy { findViewById<TextView>(MallViewIds.groupbuyMoreTv) }
    private val groupbuyRv by lazy { findViewById<RecyclerView>(MallViewIds.groupbuyRv) }                        //拼团列表
    private val priceTypeTv by lazy { findViewById<TextView>(MallViewIds.priceTypeTv) }
    private val swipeRefreshView by lazy { findViewById<TextView>(MallViewIds.tv_price_original) }
    /**
     * cdvwd and cdvwdBefore below are two separate lookups, so reading one does not resolve or
     * cache the other.
     */
    private val cdvwd by lazy { findViewById<CountDownViewWithDay>(MallViewIds.cdvwd) }                  //cd倒计时
    private val errorStateView by lazy { findViewById<TextView>(MallViewIds.tv_action) }
    private val groupBuyData by lazy { findViewById<View>(MallViewIds.ll_buy_in_time) }
    private val detailRichView by lazy { findViewById<TextView>(MallViewIds.tv_price_sale) }
    private val limitedNumTv by lazy { findViewById<TextView>(MallViewIds.limitedNumTv) }                        //限购
    private val badgeCountView by lazy { findViewById<View>(MallViewIds.ll_buy_in_time_before) }
    private val commentText by lazy { findViewById<TextView>(MallViewIds.tv_price_sale_before) }
    private val couponTextView by lazy { findViewById<TextView>(MallViewIds.tv_price_original_before) }
    private val cdvwdBefore by lazy { findViewById<CountDownViewWithDay>(MallViewIds.cdvwdBefore) }
    private val redPacketCly by lazy { findViewById<View>(MallViewIds.redPacketCly) }
    private val cartIconView by lazy { findViewById<View>(MallViewIds.cl_spell_red_pack) }
    private val addCartButtonLazy by lazy { findViewById<RecyclerView>(MallViewIds.rv_spell_red_pack) }
    private val indicatorAdapterLazy by lazy { findViewById<TextView>(MallViewIds.tv_redPrice) }
    private val actionLayout by lazy { findViewById<TextView>(MallViewIds.tv_shopPrice) }
    private val goodsLayout by lazy { findViewById<TextView>(MallViewIds.tv_spellCount) }
    private val goodsNameText by lazy { findViewById<TextView>(MallViewIds.tv_spell_red_pack) }
    private val countdownView by lazy { findViewById<TextView>(MallViewIds.tv_bonus) }
    private val groupBuyButtonLazy by lazy { findViewById<ImageView>(MallViewIds.iv_bonus) }
    private val groupCountLayout by lazy { findViewById<View>(MallViewIds.layout_bonus_text) }
    private val layoutBonus by lazy { findViewById<View>(MallViewIds.layout_bonus) }
    private val groupBuyRecycler by lazy { findViewById<TextView>(MallViewIds.tv_already_spell_num) }
    /**
     * Each factory object is handed to lazy as its initializer, so it must be callable with no
     * arguments and return the adapter. It runs once, on the first read, and that same adapter
     * instance is reused for the rest of the activity's life. If the factory throws, nothing is
     * stored and the next read calls it again.
     */
    private val shopAdapter by lazy(MallAdapterFactory)
    private val contentView by lazy(MallGoodsTagNewAdapterFactory)
    private val groupAvatar by lazy(RecommendGoodAdapterFactory)
    private val goodIndicatorAdapter by lazy(GoodIndicatorAdapterFactory)
    /**
     * activityTitle and goodsSubtitle are plain fields set to empty in the initializer. A
     * recreated activity instance, after a rotation for example, starts them empty again unless
     * they are restored from saved state.
     */
    private var activityTitle = ""
    private var goodsSubtitle = ""

    /**
     * groupBuyList uses the same factory-as-initializer pattern, so every reader gets the one
     * object created on first access. Any change made to that object is seen by all code holding
     * it.
     */
    private val groupBuyList by lazy(GroupBuyListFactory)

    /**
     * shareUrl and pendingText are not delegated, unlike the views, so reads return the current
     * value directly with no first-use lookup. They share the same reset-on-recreation behaviour
     * as the two fields above.
     */
    private var shareUrl = ""
    private var pendingText = ""

    /**
     * This and the next two properties are ordinary lazy lookups and keep the same first-read
     * caching rule as the views above.
     */
    private val goodsInfoLazy by lazy { findViewById<TextView>(MallViewIds.invalid) }                  //商品失效
    /**
     * stockView is the only property given an explicit nullable type, so the compiler makes every
     * use of it handle a missing view. The others carry findViewById's platform type, so a missing
     * view only fails when that property is dereferenced.
     */
    private val stockView: TextView? by lazy { findViewById<TextView>(MallViewIds.tv_coupon_status) }
    private val cdvwd2Delegate by lazy { findViewById<TextView>(MallViewIds.onePriceStock) }                 //一口价库存描述

}
