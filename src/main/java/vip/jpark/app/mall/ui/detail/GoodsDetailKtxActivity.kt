/*
 * Shows one goods detail page and drives its purchase flows through a presenter. initData reads
 * the intent extras and calls loadGoodsData, and the presenter answers through GoodsDetailView
 * callbacks such as showGoods, showCoupons, showRedPackets and showEvaluate. showGoods creates the
 * sku dialog, then renders a section chosen by activity type: 3 group buying, 4 flash sale, 6
 * single-sku activity price, 10 red envelope group. Click paths that use skuDialog therefore
 * depend on showGoods having run. The activity and presenter share selection state: selectedSku,
 * shopActivity, activityId, groupBuying, groupNo and useActivityPrice. Checkout passes through
 * showCartOrders, which stores totals and requests recommendations, then through
 * showRecommendGoods, which opens ConfirmOrderActivity.
 */
package vip.jpark.app.mall.ui.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.Spannable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.roundview.RoundTextView
import com.google.gson.JsonParser
import com.gyf.immersionbar.ImmersionBar
import java.math.BigDecimal
import java.text.ParseException
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.baseui.widget.ScrollViewEx
import vip.jpark.app.bean.GroupBuyPaySuccEvent
import vip.jpark.app.bean.GoodsDetailRefreshEvent
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.GoodsRelevance
import vip.jpark.app.common.bean.mall.GroupBuyDto
import vip.jpark.app.common.bean.mall.RedPacketModel
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos
import vip.jpark.app.common.bean.mall.SkuItemModel
import vip.jpark.app.common.share.ShareManager
import vip.jpark.app.common.uitls.AppUtils2
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.uitls.DateUtils
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.PreferencesManager
import vip.jpark.app.common.uitls.PriceTextUtil
import vip.jpark.app.common.uitls.RouteUtils
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.SpanUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.onClick
import vip.jpark.app.common.uitls.runIfLoggedIn
import vip.jpark.app.common.widget.ThroughView
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.core.event.GroupBuyEndEvent
import vip.jpark.app.core.event.OrderSubmitSuccessEvent
import vip.jpark.app.live.widget.GridSpacingDecoration
import vip.jpark.app.mall.MallColors
import vip.jpark.app.mall.MallDrawables
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.R
import vip.jpark.app.mall.adapter.DetailImageAdapter
import vip.jpark.app.mall.adapter.GoodIndicatorAdapter
import vip.jpark.app.mall.adapter.GroupBuyAdapter
import vip.jpark.app.mall.adapter.HomeShopAdapter
import vip.jpark.app.mall.adapter.MallGoodsTagNewAdapter
import vip.jpark.app.mall.adapter.RecommendGoodAdapter
import vip.jpark.app.mall.adapter.SpellRedPackAdapter
import vip.jpark.app.mall.adapter.TabTitleAdapter
import vip.jpark.app.mall.bean.DetailBannerItem
import vip.jpark.app.mall.bean.EvaluateModel
import vip.jpark.app.mall.bean.GoodIndicatorModel
import vip.jpark.app.mall.bean.RecommendGoodModel
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.dialog.CommodityDialog
import vip.jpark.app.mall.dialog.GroupBuyDialog
import vip.jpark.app.mall.dialog.GroupBuyFinishDialog
import vip.jpark.app.mall.dialog.RecommendGoodsDialog
import vip.jpark.app.mall.dialog.SkuDialog
import vip.jpark.app.mall.shop.SkuSelectListener
import vip.jpark.app.mall.ui.CartActivity
import vip.jpark.app.mall.ui.CatEvaluateActivity
import vip.jpark.app.mall.ui.ConfirmOrderActivity
import vip.jpark.app.mall.ui.MeasureWebActivity
import vip.jpark.app.mall.ui.VideoImagePreviewActivity
import vip.jpark.app.mall.widget.ActivitySelectDialog
import vip.jpark.app.mall.widget.CountDownViewWithDay
import vip.jpark.app.mall.widget.CouponDialog
import vip.jpark.app.mall.widget.GridPagerSnapHelper
import vip.jpark.app.mall.widget.HeaderSpacingDecoration
import vip.jpark.app.mall.widget.PagerGridLayoutManager
import vip.jpark.app.mall.widget.gem.GemChooseView

/**
 * The route path lets other modules open this screen by name. The class is the presenter's
 * GoodsDetailView. It also takes all its own clicks through onClick, receives sku dialog results
 * as SkuSelectListener, and gets a chosen group number through onResult as StringCallback.
 */
@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(), GoodsDetailView, View.OnClickListener, SkuSelectListener, StringCallback {

    companion object

    private var selectedCount: Int = 0
    /**
     * Number of picture items, set by renderBanner. initBannerTabs only jumps to the picture tab
     * when both this and currentTab are non-zero.
     */
    private var currentPage = 0
    private var bonusShown = false
    private var isFavorite = false
    private var commodityDialog: CommodityDialog? = null
    private var skuDialog: SkuDialog? = null
    private var activityDialog: ActivitySelectDialog? = null
    /**
     * Read from the goods_id extra and 0 when absent. It is sent as a string to every presenter
     * request that takes a goods id.
     */
    private var goodsId = 0L
    private var recruitLevel = 0
    /**
     * The activity type from the intent, passed unchanged to loadGoodsDetail. Rendering instead
     * uses goods.activityType or presenter.getActivityType(), which can differ from this value.
     */
    private var activityType = 0
    private var groupBuyType = 0
    private var groupBuyCount = 0
    private var recommendGoodsDialog: RecommendGoodsDialog? = null
    /**
     * Flash sale countdown. startCountDown replaces it, and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var groupBuyAdapter: GroupBuyAdapter? = null
    private var spellRedPackAdapter: SpellRedPackAdapter? = null
    private var groupBuyDialog: GroupBuyDialog? = null
    private var activityCountDownTimer: CountDownTimer? = null
    private var isPopup = false
    private var isSubmitOrder = false

    /**
     * Each view lazy runs findViewById on first access, so none may be touched before the layout
     * from getLayoutId is in place. The !! turns a missing id into an exception on that first
     * access.
     */
    private val gemChooseView: GemChooseView by lazy { findViewById<GemChooseView>(R.id.gemChooseView)!! }
    private val view1: View by lazy { findViewById<View>(R.id.view1)!! }
    private val view2: View by lazy { findViewById<View>(R.id.view2)!! }
    private val imageView3: ImageView by lazy { findViewById<ImageView>(R.id.imageView3)!! }
    private val imageView4: ImageView by lazy { findViewById<ImageView>(R.id.imageView4)!! }
    private val imageView5: ImageView by lazy { findViewById<ImageView>(R.id.imageView5)!! }
    /**
     * Cart badge. showGoods sets it from the goods model and showCartCount from preferences; both
     * hide it while the count is not positive.
     */
    private val textView6: TextView by lazy { findViewById<TextView>(R.id.textView6)!! }
    private val throughView: ThroughView by lazy { findViewById<ThroughView>(R.id.throughView)!! }
    private val magicIndicator: MagicIndicator by lazy { findViewById<MagicIndicator>(R.id.magicIndicator)!! }
    private val scrollViewEx9: ScrollViewEx by lazy { findViewById<ScrollViewEx>(R.id.scrollViewEx9)!! }
    private val banner: BGABanner by lazy { findViewById<BGABanner>(R.id.banner)!! }
    private val linearLayout11: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linearLayout11)!! }
    private val textView12: TextView by lazy { findViewById<TextView>(R.id.textView12)!! }
    private val textView13: TextView by lazy { findViewById<TextView>(R.id.textView13)!! }
    private val textView14: TextView by lazy { findViewById<TextView>(R.id.textView14)!! }
    private val textView15: TextView by lazy { findViewById<TextView>(R.id.textView15)!! }
    private val textView16: TextView by lazy { findViewById<TextView>(R.id.textView16)!! }
    private val textView17: TextView by lazy { findViewById<TextView>(R.id.textView17)!! }
    private val textView18: TextView by lazy { findViewById<TextView>(R.id.textView18)!! }
    private val recyclerView19: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView19)!! }
    /**
     * Coupon and red packet entry row. Many methods change its visibility, so the state after a
     * render is decided by whichever of them runs last.
     */
    private val view20: View by lazy { findViewById<View>(R.id.view20)!! }
    private val textView22: TextView by lazy { findViewById<TextView>(R.id.textView22)!! }
    private val view23: View by lazy { findViewById<View>(R.id.view23)!! }
    private val textView24: TextView by lazy { findViewById<TextView>(R.id.textView24)!! }
    private val view25: View by lazy { findViewById<View>(R.id.view25)!! }
    private val textView26: TextView by lazy { findViewById<TextView>(R.id.textView26)!! }
    private val view27: View by lazy { findViewById<View>(R.id.view27)!! }
    private val textView28: TextView by lazy { findViewById<TextView>(R.id.textView28)!! }
    private val view29: View by lazy { findViewById<View>(R.id.view29)!! }
    private val imageView30: ImageView by lazy { findViewById<ImageView>(R.id.imageView30)!! }
    private val textView31: TextView by lazy { findViewById<TextView>(R.id.textView31)!! }
    private val textView32: TextView by lazy { findViewById<TextView>(R.id.textView32)!! }
    private val textView33: TextView by lazy { findViewById<TextView>(R.id.textView33)!! }
    private val view34: View by lazy { findViewById<View>(R.id.view34)!! }
    private val view35: View by lazy { findViewById<View>(R.id.view35)!! }
    private val view36: View by lazy { findViewById<View>(R.id.view36)!! }
    /**
     * Activity picker row. onSkuSelected shows it only when the chosen sku has activity entries,
     * and tapping it opens ActivitySelectDialog.
     */
    private val linearLayout37: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linearLayout37)!! }
    private val textView38: TextView by lazy { findViewById<TextView>(R.id.textView38)!! }
    private val textView39: TextView by lazy { findViewById<TextView>(R.id.textView39)!! }
    private val recyclerView40: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView40)!! }
    private val linearLayout41: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linearLayout41)!! }
    private val textView42: TextView by lazy { findViewById<TextView>(R.id.textView42)!! }
    private val textView43: TextView by lazy { findViewById<TextView>(R.id.textView43)!! }
    private val textView44: TextView by lazy { findViewById<TextView>(R.id.textView44)!! }
    private val roundTextView45: RoundTextView by lazy { findViewById<RoundTextView>(R.id.roundTextView45)!! }
    private val roundTextView46: RoundTextView by lazy { findViewById<RoundTextView>(R.id.roundTextView46)!! }
    /**
     * Shared notice line for off-shelf and sold-out states. updateBuyButtonState sets its text;
     * bindGroupBuy only makes it visible.
     */
    private val textView47: TextView by lazy { findViewById<TextView>(R.id.textView47)!! }
    private val constraintLayout49: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout49)!! }
    private val constraintLayout50: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout50)!! }
    private val recyclerView51: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView51)!! }
    private val recyclerView52: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView52)!! }
    private val recyclerView54: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView54)!! }
    private val constraintLayout55: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout55)!! }
    private val imageView56: ImageView by lazy { findViewById<ImageView>(R.id.imageView56)!! }
    private val view57: View by lazy { findViewById<View>(R.id.view57)!! }
    private val linearLayout58: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linearLayout58)!! }
    private val constraintLayout59: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout59)!! }
    private val textView60: TextView by lazy { findViewById<TextView>(R.id.textView60)!! }
    private val textView61: TextView by lazy { findViewById<TextView>(R.id.textView61)!! }
    private val view63: View by lazy { findViewById<View>(R.id.view63)!! }
    /**
     * Group buying buttons. textView64 buys alone at the label price, textView65 starts a group at
     * the activity price; both are dimmed to 0.3 alpha when disabled.
     */
    private val textView64: TextView by lazy { findViewById<TextView>(R.id.textView64)!! }
    private val textView65: TextView by lazy { findViewById<TextView>(R.id.textView65)!! }
    private val view66: View by lazy { findViewById<View>(R.id.view66)!! }
    private val view67: View by lazy { findViewById<View>(R.id.view67)!! }
    private val imageView68: ImageView by lazy { findViewById<ImageView>(R.id.imageView68)!! }
    private val textView69: TextView by lazy { findViewById<TextView>(R.id.textView69)!! }
    private val textView70: TextView by lazy { findViewById<TextView>(R.id.textView70)!! }
    private val textView71: TextView by lazy { findViewById<TextView>(R.id.textView71)!! }
    private val textView72: TextView by lazy { findViewById<TextView>(R.id.textView72)!! }
    private val recyclerView73: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView73)!! }
    private val textView75: TextView by lazy { findViewById<TextView>(R.id.textView75)!! }
    private val countDownView76: CountDownViewWithDay by lazy { findViewById<CountDownViewWithDay>(R.id.countDownView76)!! }
    /**
     * Flash sale buy button. It is disabled and relabelled when the flash stock is used up.
     */
    private val textView77: TextView by lazy { findViewById<TextView>(R.id.textView77)!! }
    private val view78: View by lazy { findViewById<View>(R.id.view78)!! }
    private val textView79: TextView by lazy { findViewById<TextView>(R.id.textView79)!! }
    private val textView80: TextView by lazy { findViewById<TextView>(R.id.textView80)!! }
    private val view81: View by lazy { findViewById<View>(R.id.view81)!! }
    private val textView82: TextView by lazy { findViewById<TextView>(R.id.textView82)!! }
    private val textView83: TextView by lazy { findViewById<TextView>(R.id.textView83)!! }
    private val countDownView84: CountDownViewWithDay by lazy { findViewById<CountDownViewWithDay>(R.id.countDownView84)!! }
    private val view85: View by lazy { findViewById<View>(R.id.view85)!! }
    private val view86: View by lazy { findViewById<View>(R.id.view86)!! }
    private val recyclerView87: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView87)!! }
    private val textView88: TextView by lazy { findViewById<TextView>(R.id.textView88)!! }
    private val textView89: TextView by lazy { findViewById<TextView>(R.id.textView89)!! }
    private val textView90: TextView by lazy { findViewById<TextView>(R.id.textView90)!! }
    /**
     * Red envelope group buy button. Tapping it buys one unit of the sku dialog's current
     * selection, with an empty group number.
     */
    private val textView91: TextView by lazy { findViewById<TextView>(R.id.textView91)!! }
    private val textView92: TextView by lazy { findViewById<TextView>(R.id.textView92)!! }
    private val imageView93: ImageView by lazy { findViewById<ImageView>(R.id.imageView93)!! }
    private val view94: View by lazy { findViewById<View>(R.id.view94)!! }
    private val view95: View by lazy { findViewById<View>(R.id.view95)!! }
    private val textView96: TextView by lazy { findViewById<TextView>(R.id.textView96)!! }

    /**
     * Feeds recyclerView40 with the detail images parsed in loadDetailImages.
     */
    private val imageAdapter: DetailImageAdapter by lazy {
        DetailImageAdapter()
    }

    /**
     * The tag style flag is set before initRv attaches the adapter to recyclerView19's
     * three-column grid.
     */
    private val tagAdapter: MallGoodsTagNewAdapter by lazy {
        MallGoodsTagNewAdapter().apply {
            isTagStyle = true
        }
    }

    /**
     * One entry per page of relevant goods; PagerGridLayoutManager's page listener moves the
     * selected entry.
     */
    private val indicatorAdapter: GoodIndicatorAdapter by lazy {
        GoodIndicatorAdapter()
    }

    /**
     * Read in initData only when its extra is present, and handed on to ConfirmOrderActivity.
     */
    private var orderSourcePage: String? = null
    private var shareUrl: String? = null
    private var sponsorOrderNo: String? = null
    private var shareTitle: String? = null

    private fun renderCoupons(list: List<CouponItem>) {
    }

    override fun isStartWithLoading(): Boolean {
        return true
    }

    override fun isUseEvent(): Boolean {
        return true
    }

    private var showBonusAnim = false
    private var goodActId = 0
    private var orderSourcePageType: Int = 0
    /**
     * Built by showRecommendGoods. onDestroy and onOrderSubmitSuccessFul dismiss it and set it to
     * null.
     */
    private var recommendDialog: RecommendGoodsDialog? = null
    /**
     * Rebuilt on every showGoods so it always holds the latest goods model; view25 opens it.
     */
    private var paramsDialog: CommodityDialog? = null
    /**
     * Rebuilt by bindGroupBuy, opened by textView72, and cancelled when the featured group's
     * countdown ends.
     */
    private var groupListDialog: GroupBuyDialog? = null
    /**
     * Created once in showCoupons and reused afterwards; updateActivityUi and the view20 tap push
     * fresh activity data into it.
     */
    private var couponDialog: CouponDialog? = null
    /**
     * Stays null unless the room_id extra is present. It goes to loadGoodsDetail and
     * ConfirmOrderActivity as it is.
     */
    private var roomId: String? = null
    private var extraText: String? = null
    private var pendingText: String? = null
    private var toCart = false


    /**
     * Only makes the entry row visible. Activity renderers and updateActivityUi may hide it again
     * later.
     */
    override fun showCouponEntry() {
        Log.d("sdads1a21ds2a1ds2ad", "444")
        view20.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int = MallLayouts.activity_mall_detail_ktx


    /**
     * Only records the payment. The dialog appears when bindGroupBuy next runs with open groups
     * and stock, and it clears the flag again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupBuyPaySucc(event: GroupBuyPaySuccEvent?) {
        LogUtils.info("GroupBuyPaySuccEvent--------")
        groupBuyPaid = true
    }

    /**
     * Defaults for absent extras: goods id 0, recruitLevel 0, activityType 0, order source page
     * type -1. The activity id goes to the presenter before the first load is started.
     */
    override fun initData() {
        goodsId = intent.getLongExtra("goods_id", 0)
        if (intent.hasExtra("room_id")) {
            roomId = intent.getStringExtra("room_id")
        }
        recruitLevel = intent.getIntExtra("recruitLevel", 0)
        activityType = intent.getIntExtra("activityType", 0)
        activityType = intent.getIntExtra("activityType", 0)
        orderSourcePageType = intent.getIntExtra("order_source_page_type", -1)
        goodActId = intent.getIntExtra("good_act_id ", 0)
        presenter?.activityId = goodActId
        if (intent.hasExtra("order_source_page ")) {
            orderSourcePage = intent.getStringExtra("order_source_page ")
        }
        loadGoodsData()
        // Red packets are requested only for logged-in users; the list comes back through
        // showRedPackets.
        if (presenter != null) {
            if (UserCache.getInstance().isLoggedIn) {
                presenter?.loadRedPackets(goodsId.toString())
            }
        }
    }

    override fun initEvent() {
        // Banner items are presenter.bannerUrls. A tap opens the preview of that list at the
        // tapped position, so videos and pictures share one index space.
        banner.setAdapter(BannerImageLoader)
        banner.setDelegate(object : BGABanner.Delegate<View?, Any?> {
            override fun onBannerItemClick(
                banner: BGABanner?,
                itemView: View?,
                model: Any?,
                position: Int,
            ) {
                VideoImagePreviewActivity.start(mContext, presenter?.bannerUrls, position)
            }
        })
        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // currentTab holds the video count, so positions from currentTab on are pictures. With
            // 2 videos, position 1 selects textView12 and position 2 selects textView13. With no
            // videos currentTab is 0 and the tabs are left alone.
            override fun onPageSelected(position: Int) {
                if (currentTab != 0) {
                    if (position > currentTab - 1) updateTabSelection(true,
                        false,
                        MallColors.white,
                        MallColors.text_333232)
                    else updateTabSelection(false,
                        true,
                        MallColors.text_333232,
                        MallColors.white)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Every listener below leads to onClick, which dispatches by view identity.
        imageView3.setOnClickListener(this)
        textView42.setOnClickListener(this)
        roundTextView45.setOnClickListener(this)
        view25.setOnClickListener(this)
        view23.setOnClickListener(this)
        roundTextView46.setOnClickListener(this)
        view29.setOnClickListener(this)
        view20.setOnClickListener(this)
        view20.onClick(true, this)
        imageView5.onClick(true, this)
        textView43.setOnClickListener(this)
        textView44.onClick(true, this)
        linearLayout37.setOnClickListener(this)
        textView64.setOnClickListener(this)
        textView65.setOnClickListener(this)
        textView72.setOnClickListener(this)
        textView77.setOnClickListener(this)
        textView91.setOnClickListener(this)
    }

    override fun initView() {
        // Transparent status bar. view1 is padded by the status bar height so the title bar
        // content starts below it, and view2 gets the status bar margin.
        compatStatusBar(true, "#00000000")
        ScreenUtils.applyStatusBarMargin(mContext, view2)
        val statusBarHeight = ScreenUtils.getStatusBarHeight(mContext)
        view1.setPadding(0, statusBarHeight, 0, 0)
        throughView.setImageResource(MallDrawables.ic_through_bg)
        // initRv sets layout managers before any data arrives; initGemSelectMode runs last because
        // it can swap the bottom bar.
        initRv()
        initBannerTabs()
        initGemSelectMode()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Branches compare with === because the same listener object serves every view.
        if (v === imageView3) {
            finish()
        } else if (v === textView42) {
            // The favorite toggle needs a loaded goods model. Its collection id is sent, or 0 when
            // the goods is not a favorite yet, and the outcome returns through showFavorite.
            val p = presenter ?: return
            if (p.goodsModel == null) return
            p.toggleCollection(goodsId.toString(), p.goodsModel!!.collectionId ?: 0L)
        } else if (v === roundTextView45) {
            // The first argument to setType uses the numbering that onSkuChanged dispatches on: 1
            // adds to the cart, 2 buys.
            skuDialog?.setType(1, presenter?.shopActivity?.activityId ?: 0)
        } else if (v === view25) {
            paramsDialog?.show()
        } else if (v === view23) {
            // Before the buy dialog opens, type 3 marks a group purchase and changes the dialog's
            // stock mode, and type 4 switches to the activity price. Any other type opens the
            // plain buy dialog.
            val at = presenter!!.getActivityType()
            when (at) {
                3 -> {
                    presenter!!.groupBuying = true
                    skuDialog?.onStockChanged(true)
                }

                4 -> {
                    presenter?.useActivityPrice = true
                    skuDialog?.onHidden(true)
                }
            }
            skuDialog?.setType(2, presenter?.shopActivity?.activityId ?: 0)
        } else if (v === roundTextView46) {
            // A normal purchase, so the activity price flag is cleared first; otherwise a flag
            // left by an earlier flash sale tap would still apply.
            presenter?.useActivityPrice = false
            skuDialog?.setType(2, presenter?.shopActivity?.activityId ?: 0)
        } else if (v === textView64) {
            // 单独购买
            presenter!!.groupBuying = false
            presenter!!.groupNo = ""
            presenter?.useActivityPrice = false
            skuDialog?.showWithType(2,
                true,
                presenter?.shopActivity?.activityId ?: 0)
        } else if (v === textView65) {
            // 我要开团
            presenter!!.groupBuying = true
            presenter!!.groupNo = ""
            presenter?.useActivityPrice = false
            skuDialog?.setType(2, presenter?.shopActivity?.activityId ?: 0)
        } else if (v === textView72) {
            groupListDialog?.show()
        } else if (v === textView77) {
            // Flash sale purchase with the activity price, with the dialog switched the same way
            // as the type 4 case above.
            presenter?.useActivityPrice = true
            skuDialog?.onHidden(true)
            skuDialog?.setType(2, presenter?.shopActivity?.activityId ?: 0)
        } else if (v === textView91) {
            // Buys directly without opening the dialog: one unit of the dialog's current
            // selection, with no group number.
            presenter!!.groupNo = ""
            presenter?.buyNow(skuDialog!!.getSelectedModel(), 1)
        } else if (v === view29) {
            CatEvaluateActivity.start(this, 0, goodsId)
        } else if (v === view20) {
            val p = presenter ?: return
            // Coupons are fetched on the first tap while couponList is empty (only loadCoupons
            // fills it, and showCoupons builds the dialog). Later taps reuse the loaded items.
            // shopId falls back to 0 when the goods model has not arrived yet.
            if (p.couponList.isEmpty()) {
                p.loadCoupons(p.goodsModel?.shopId ?: 0L, true)
            } else {
                couponDialog?.setCoupons(p.allActivityData)
                couponDialog?.show()
            }
        } else if (v === imageView5) {
            // Opens the cart for a result under request code 35.
            startActivityForResult(Intent(this, CartActivity::class.java), 35)
        } else if (v === textView43) {
            presenter?.loadDemonstrations()
        } else if (v === textView44) {
            CustomerServiceUtils.openCustomerService(this)
        } else if (v === linearLayout37) {
            // The picker is opened only when the presenter holds activity entries for the current
            // sku.
            val p = presenter ?: return
            if (p.currentAllActivityDtos.isEmpty()) return
            showActivityDialog(p.currentAllActivityDtos)
        }
    }

    override fun onDestroy() {
        // Timers are stopped after super.onDestroy so their ticks no longer write to this screen's
        // views. Both countdowns and the adapters' own timers are cancelled.
        super.onDestroy()
        countDownTimer2?.cancel()
        groupBuyAdapter?.cancelTimers()
        spellRedPackAdapter?.cancelAllTimers()
        countDownTimer?.cancel()
        if (recommendDialog != null) {
            recommendDialog?.dismiss()
            recommendDialog = null
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onError() {
        // Status 1 is used for failure here and status 0 by showGoods once content is shown.
        setViewStatus(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderSubmitSuccessFul(event: OrderSubmitSuccessEvent?) {
        // The recommendation dialog is dismissed and dropped before reloading, so the next open
        // builds it from the refreshed goods data.
        if (recommendDialog != null) {
            recommendDialog?.dismiss()
            recommendDialog = null
        }
        loadGoodsData()
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared Constants.enabled flag every time this screen comes to the foreground.
        Constants.enabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: GoodsDetailRefreshEvent?) {
        // The presenter's selection is cleared before the reload is started.
        presenter?.clearSelection()
        loadGoodsData()
    }

    override fun showToast(msg: String?) {
        ToastUtil.show(msg)
    }

    private fun reloadWhenLoggedIn() {
        // Reloads only through runIfLoggedIn, so nothing is reloaded without a logged-in user.
        runIfLoggedIn(true) { loadGoodsData() }
    }

    private fun playBonusAnimation() {
        // Returns early once the activity is finishing or destroyed, before any view or loader
        // work.
        if (isDestroyed || isFinishing) return
        ImageLoadUtil.loadGifWithCallback(
            this,
            "https://static.mall.example/bonus.gif",
            imageView93,
            object : ImageLoadUtil.AnimationCallback {
                // view94 is hidden while the GIF plays in imageView93 and shown again when it
                // ends.
                override fun onStart() {
                    view94.visibility = View.GONE
                }

                override fun onEnd() {
                    // The end callback may come off the main thread, so the views change inside
                    // runOnUiThread. The scroll listener is installed again 3000 ms later through
                    // imageView93.
                    runOnUiThread {
                        view94.visibility = View.VISIBLE
                        imageView93.postDelayed({ initScrollListener() }, 3000L)
                    }
                }
            }
        )
    }


    private var selectedIndex: Int = 0
    private var snatchRunning: Boolean = false
    private var currentTab: Int = 0


    /**
     * Upcoming flash sale: counts down to the start time on countDownView84 and shows the flash
     * price and the struck label price in the upcoming block.
     */
    private fun showSnatchUpcoming(goods: GoodsModel) {
        val time = goods.snatchDto
        startCountDown(time.currentTime, time.startTime, false)
        
        // 秒杀价
        val activityPrice = StringUtils.splitDecimal(goods.activityPrice)
        // SpanUtils applies each setter to the text appended just before it. So "秒杀价：" is 10, the
        // integer part 14, the dot default size and the fraction 10. The split must give at least
        // two parts.
        SpanUtils.with(textView82).run {
            append("秒杀价：")
            setFontSize(10, true)
            append(activityPrice[0])
            setFontSize(14, true)
            append(".")
            append(activityPrice[1])
            setFontSize(10, true)
            create()
        }
        
        // 标签价（原价）
        val labelPrice = StringUtils.splitDecimal(goods.labelPrice)
        // Only the fraction gets the 14 size and the strikethrough; the symbol, integer part and
        // dot keep the settings made before them.
        SpanUtils.with(textView83).run {
            append("¥ ")
            setVerticalAlign(2)
            append(labelPrice[0])
            append(".")
            append(labelPrice[1])
            setFontSize(14, true)
            setStrikethrough()
            create()
        }
        
        // Before the start the upcoming block view81 is shown and the buy button textView77 with
        // its bar view78 is hidden, so nothing can be bought early.
        view81.visibility = View.VISIBLE
        view78.visibility = View.GONE
        view57.visibility = View.VISIBLE
        textView77.visibility = View.GONE
        
        // Rich text, coupon entry and activity row are hidden while the flash sale layout is
        // shown.
        textView39.visibility = View.GONE
        view20.visibility = View.GONE
        linearLayout37.visibility = View.GONE
        Log.d("sdads1a21ds2a1ds2ad", "秒杀即将开始")
        scrollViewEx9.scrollTo(0, 0)
    }
    /**
     * Running flash sale: counts down to the end time on countDownView76, shows the sold count and
     * the prices, and hides the upcoming block.
     */
    private fun showSnatchInProgress(goods: GoodsModel) {
        val time = goods.snatchDto
        startCountDown(time.currentTime, time.endTime, true)
        // 已抢
        textView80.text = String.format("已抢%s件", goods.snatchShopNumber)
        
        // 秒杀价
        val activityPrice = StringUtils.splitDecimal(goods.activityPrice)
        SpanUtils.with(textView79).run {
            append("¥")
            append(" ")
            append(activityPrice[0])
            append(".")
            append(activityPrice[1])
            setFontSize(16, true)
            create()
        }
        
        // 原价
        val labelPrice = StringUtils.splitDecimal(goods.labelPrice)
        // The dot is appended with the integer part, so "原价：" is 10, integer plus dot 14 struck
        // through, and the fraction 10 struck through.
        SpanUtils.with(textView75).run {
            append("原价：")
            setFontSize(10, true)
            append(labelPrice[0].toString()+".")
            setFontSize(14, true)
            setStrikethrough()
            append(labelPrice[1])
            setFontSize(10, true)
            setStrikethrough()
            create()
        }
        view81.visibility = View.GONE
        textView39.visibility = View.GONE
        view20.visibility = View.GONE
        linearLayout37.visibility = View.GONE
        Log.d("sdads1a21ds2a1ds2ad", "秒杀进行中")
        scrollViewEx9.scrollTo(0, 0)
    }

    /**
     * Chooses the section renderer by goods.activityType. Every other type hides all activity
     * views and shows the 商城价 label with the selected sku's price, or the label price when no sku
     * is selected.
     */
    private fun renderActivityType(goods: GoodsModel) {
        Log.d("sadasdadsa", goods.activityType.toString())
        when (goods.activityType) {
            3 -> bindGroupBuy(goods)
            4 -> showSnatchState(goods)
            6 -> showSingleSkuPrice(goods)
            10 -> bindRedEnvelopeGroup(goods)
            else -> {
                view66.visibility = View.GONE
                view67.visibility = View.GONE
                recyclerView73.visibility = View.GONE
                textView77.visibility = View.GONE
                view78.visibility = View.GONE
                view81.visibility = View.GONE
                view85.visibility = View.GONE
                textView91.visibility = View.GONE
                view86.visibility = View.GONE
                recyclerView87.visibility = View.GONE
                view95.visibility = View.GONE
                constraintLayout59.visibility = View.GONE
                view57.visibility = View.VISIBLE
                priceTypeTv.text = "商城价"
                textView14.text = PriceTextUtil.formatPriceWithSymbol(presenter?.selectedSku?.price?:goods.labelPrice,0.667f)
                textView15.text = ""
            }
        }
    }

    /**
     * Rebuilds presenter.bannerUrls with videos first and then pictures. Each video also gets a
     * frame image URL made by appending a query to the video address. Example: 1 video and 4
     * pictures give 5 items, currentTab 1 and currentPage 4.
     */
    private fun renderBanner(goods: GoodsModel) {
        presenter?.bannerUrls?.clear()
        goods.videoUrlList?.let {

            if (!it.isEmpty()) {
                currentTab = it.size
                it.forEach {
                    val item = DetailBannerItem()
                    item.url = "$it?vframe/jpg/offset/0"
                    item.videoUrl = it
                    item.isVideo = true
                    presenter?.bannerUrls?.add(item)
                }
            } else {
                // An empty or missing video list hides the video/picture tab row, since there is
                // nothing to switch between.
                linearLayout11.visibility = View.GONE
            }
        } ?: run {
            linearLayout11.visibility = View.GONE
        }
        goods.picList?.let {
            currentPage = it.size
            it.forEach {
                val item = DetailBannerItem()
                item.url = it
                item.isVideo = false
                presenter?.bannerUrls?.add(item)
            }
        }
        // With exactly one item, autoplay is turned off and the indicator is still shown.
        if (presenter?.bannerUrls!=null && presenter?.bannerUrls?.isNotEmpty() == true) {
            banner.setData(MallLayouts.goods_detail_banner_item, presenter?.bannerUrls, null)
            if (presenter?.bannerUrls?.size == 1) {
                banner.setAutoPlayAble(false)
                banner.setIsNeedShowIndicatorOnOnlyOnePage(true)
            }
        }
    }

    private fun renderFavorite(goods: GoodsModel) {
        // A collection id above 0 means the goods is a favorite; null or 0 gets the normal icon.
        if (goods.collectionId != null && goods.collectionId > 0) {
            textView42.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                MallDrawables.ic_goods_favorite_highlight,
                0,
                0
            )
        } else {
            textView42.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                MallDrawables.ic_goods_favorite_normal,
                0,
                0
            )
        }
    }

    private fun renderDetailRichText(goods: GoodsModel) {
        // The section is shown at once and filled when HtmlSpanner finishes, so it can be empty
        // for a moment. A blank text hides it.
        if (StringUtils.isNotBlank(goods.detailRichText)) {
            textView39.visibility = View.VISIBLE
            // Parse the HTML off the main thread, then show it on the main thread
            ThreadUtils.runOnWorker(Runnable {
                val text: Spannable = net.nightwhistler.htmlspanner.HtmlSpanner().fromHtml(goods.detailRichText)
                ThreadUtils.runOnMain(Runnable {
                    textView39.setText(text)
                })
            })
        } else {
            textView39.visibility = View.GONE
        }
    }

    /**
     * goodsDtl must be a JSON array. Null elements and objects without "url" are skipped. Example:
     * [{"url":"a"},null,{"w":1}] gives ["a"]. The adapter is updated only when the list differs,
     * so reloads with the same images don't rebind.
     */
    private fun loadDetailImages(goods: GoodsModel) {
        goods.goodsDtl.run {
            if (this != null) {
                val urls = ArrayList<String>()
                for (jsonElement in JsonParser().parse(goods.goodsDtl).asJsonArray) {
                    if (!jsonElement.isJsonNull) {
                        jsonElement.asJsonObject.apply {
                            if (this.has("url")) {
                                urls.add(this.get("url").asString)
                            }

                        }
                    }
                }
                if (imageAdapter.imageUrls==null || imageAdapter.imageUrls != urls) {
                    imageAdapter.setImageUrls(urls)
                }
            }
        }
    }


    //默认选中的位置

    //是否展开更多
    private var isExpanded = false

    //备份count
    private var skuIndex = 0


    //拼团支付成功后是否需要弹出拼团结果
    private var groupBuyPaid = false


    @SuppressLint("SetTextI18n")
    private fun bindGroupBuy(model: GoodsModel) {
        // Without group goods the method returns and the group views keep their previous state.
        if (model.groupBuyBase?.groupBuyGoodsDtos == null) {
            return
        }

        //如果有拼团商品，且全规格，且规则当时没有库存，进入普通sku方式展示
        model.groupBuyBase?.let {
            if (it.groupBuyGoodsDtos!!.size > 0 && it.groupBuyGoodsDtos!![0].currentStock == 0 && model.stockNum > 0) {
                return
            }
        }

        //拼团
        if ("1" == model.isGroupBuy && model.groupBuyBase != null && model.groupBuyBase!!.groupBuyGoodsDtos!!.size > 0) {
            recyclerView73.layoutManager = LinearLayoutManager(mContext)
            groupBuyAdapter = GroupBuyAdapter(data, this)
            recyclerView73.adapter = groupBuyAdapter
            recyclerView73.setRecyclerListener { }
            linearLayout37.visibility = View.GONE
            view20.visibility = View.GONE
            Log.d("sdads1a21ds2a1ds2ad", "拼团咯")
            view57.visibility = View.GONE
            view63.visibility = View.VISIBLE
            // skuDialog is set here because showGoods creates it before calling
            // renderActivityType.
            skuDialog!!.onStockChanged(true)
            groupListDialog = GroupBuyDialog(mContext, this)
            groupListDialog?.setGroupBuys(model.groupBuyDtos)
            // data is refilled in place, so notifyDataSetChanged on the adapter holding it shows
            // the new groups. The group list dialog got its list just before.
            data.clear()
            data.addAll(model.groupBuyDtos!!)
            groupBuyAdapter!!.notifyDataSetChanged()
            //正在拼团
            if (data.size > 0 && model.stockNum != 0L) {
                view66.visibility = View.VISIBLE
                textView71.text = data.size.toString() + "人正在拼单，可直接参与"
                view67.visibility = View.VISIBLE
                val dto = data[data.size - 1]
                ImageLoader.loadAvatar(mContext, dto.userPicUrl, imageView68)
                //拼 参与拼团
                textView70.setOnClickListener { onResult(dto.groupNo) }
                //拼 邀请好友
                if (UserCache.getInstance().isLoggedIn()) {
                    if (dto.createBy == UserCache.getInstance().userId) {
                        textView70.text = "邀请好友"
                        textView70.setOnClickListener { ShareManager.shareInviate(mContext, ApiUrls.getDefaultUrl() + "jpark-h5-shop/#/inviate?groupNo=" + dto.groupNo) }
                    }
                }
                // Example: 3 members needed and 1 joined gives "还差2人".
                val differencePeople = "还差" + (dto.groupMemberNumber - dto.groupMemberJoined) + "人"
                // Placeholder text until the first tick of the countdown replaces it.
                SpanUtils.with(textView69)
                    .append("剩余")
                    .append("00:00:00.0")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.primary))
                    .append(",")
                    .append(differencePeople)
                    .create()
                // The earlier timer is cancelled first so only one countdown writes to textView69.
                if (countDownTimer2 != null) {
                    countDownTimer2!!.cancel()
                }
                // Remaining time is the group end minus the server's current time. For 10:00:00
                // and 10:30:00 that is 1,800,000 ms, ticking every 100 ms so tenths are shown.
                // Zero or less, or a parse error, hides the row.
                var ms: Long = 0
                try {
                    ms = DateUtils.parseDateTime(dto.currentTime).toLong()
                    //结束时间
                    val endTime: Long = DateUtils.parseDateTime(dto.groupEndTime)
                    ms = endTime - ms
                    if (ms > 0) {
                        countDownTimer2 = object : CountDownTimer(ms, 100) {
                            override fun onTick(millisUntilFinished: Long) {
                                //修改剩余时间
                                SpanUtils.with(textView69)
                                    .append("剩余")
                                    .append(AppUtils2.formatHmsMillis(millisUntilFinished, 4, 0))
                                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.primary))
                                    .append(",")
                                    .append(differencePeople)
                                    .create()
                            }

                            // At zero the row is hidden, GroupBuyEndEvent is posted and the group
                            // list dialog is cancelled.
                            override fun onFinish() {
                                view67.visibility = View.GONE
                                EventBusUtils.post(GroupBuyEndEvent())
                                groupListDialog!!.cancel()
                            }
                        }

                        countDownTimer2?.start()
                    } else {
                        view67.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    view67.visibility = View.GONE
                }

            } else {
                view66.visibility = View.GONE
                view67.visibility = View.GONE
            }
            val goodsDto = model.groupBuyBase!!.groupBuyGoodsDtos!![0]
            //isGroupBuy 1拼单
            //label price 销售价
            //labelPrice放在,由于这个价格有可能为一个范围，因此这里只需要一个价格就行了，后面的价格直接显示label
            if (model.labelPrice.contains("~") || model.labelPrice.contains("-")) {
                SpanUtils.with(textView64)
                        .append("¥")
                        .setFontSize(10, true)
                        .appendLine(model.labelPrice)
                        .setFontSize(16, true)
                        .append("单独购买")
                        .create()
            } else {
                val price1Array = StringUtils.splitDecimal(model.labelPrice)
                SpanUtils.with(textView64)
                        .append("¥")
                        .setFontSize(10, true)
                        .append(price1Array[0])
                        .setFontSize(16, true)
                        .append(".")
                        .appendLine(price1Array[1])
                        .setFontSize(12, true)
                        .append("单独购买")
                        .create()
            }
            //一个人的价格
            val priceArray = StringUtils.splitDecimal(model.activityPrice)
            SpanUtils.with(textView65)
                .append("¥")
                .setFontSize(10, true)
                .append(priceArray[0])
                .setFontSize(16, true)
                .append(".")
                .appendLine(priceArray[1])
                .setFontSize(12, true)
                .append("发起拼单")
                .create()
            //显示拼团价,数量
            priceTypeTv.text = "拼团价"
            // Starts at 0 and is replaced by the first group goods entry's sale count.
            textView15.text = "已拼: 0件"
            if (model.groupBuyBase!!.groupBuyGoodsDtos != null && model.groupBuyBase!!.groupBuyGoodsDtos!!.size > 0) {
                textView15.text = "已拼: " + goodsDto.saleCount + "件"
            }
            textView14.text = PriceTextUtil.formatPriceWithSymbol(model.activityPrice,0.667f)
            //检查库存
            if (goodsDto.currentStock == 0) {
                textView47.visibility = View.VISIBLE
                textView64.isEnabled = false
                textView65.isEnabled = false
                textView64.alpha = 0.3f
                textView65.alpha = 0.3f
            }

            //检查当前用户是否还在，并且支付成功，检查库存
            if (groupBuyPaid && data.size > 0 && model.stockNum != 0L) {
                val dto = data[data.size - 1]
                val differencePeople = dto.groupMemberNumber - dto.groupMemberJoined
                var ms: Long = 0
                try {
                    ms = DateUtils.parseDateTime(dto.currentTime).toLong()
                    //结束时间
                    ms = DateUtils.parseDateTime(dto.groupEndTime) - ms
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ms = 0
                }

                val dialog = GroupBuyFinishDialog(mContext, differencePeople, ms, dto)
                dialog.show()
                groupBuyPaid = false
            }
        }
    }

    //单拼
    private fun showSingleSkuPrice(model: GoodsModel) {
        // Hides every group, flash and red envelope view, then shows the single-sku block with the
        // sku price struck through and the activity price, or "--" when the activity has none.
        val skuId = presenter?.selectedSku?.skuId
        Log.d("sadasdadsa",skuId.toString())
        view67.visibility = View.GONE
        view63.visibility = View.GONE
        recyclerView73.visibility = View.GONE
        view63.visibility = View.GONE
        view66.visibility = View.GONE
        view67.visibility = View.GONE
        view85.visibility = View.GONE
        textView91.visibility = View.GONE
        view86.visibility = View.GONE
        recyclerView87.visibility = View.GONE
        view95.visibility = View.GONE
        view57.visibility = View.VISIBLE
        constraintLayout59.visibility = View.VISIBLE
        // The strike flag is ORed into the existing flags, so calling this again keeps the other
        // paint flags.
        textView61.paint.apply {
            flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        textView61.invalidate()
        //设置活动
        if (presenter?.shopActivity != null) {
           val activityPrice = presenter?.shopActivity?.activityPrice?:"--"
            textView60.text = PriceTextUtil.formatPriceWithSymbol(activityPrice,0.75f)
        }

        //单拼组件刷新
        if (presenter?.selectedSku!=null){
            val sku = presenter?.selectedSku!!
            textView61.text = sku.price
        }

        // Starting a group is not available for this activity type, so textView65 stays disabled
        // and dimmed.
        textView65.isEnabled = false
        textView65.alpha = 0.3f
    }

    /**
     * Group join countdown, separate from countDownTimer so the flash sale and group timers don't
     * cancel each other.
     */
    private var countDownTimer2: CountDownTimer? = null

    //红包

    private val data by lazy { ArrayList<GroupBuyDto>() }



    /**
     * A null or empty property list leaves textView26 unchanged. Otherwise each element's text
     * before its first colon, minus its first character, is collected with ";" between them.
     * Example: elements "Color:Red" and "Size:M" give Color;Size.
     */
    private fun bindProperties(model: GoodsModel) {
        if (model.propList == null || model.propList!!.size() <= 0) {
            return
        }
        val sbProperties = StringBuffer()
        for (json in model.propList!!) {
            val property = json.toString()
            val propertyName = property.split(":".toRegex()).toTypedArray()
            propertyName[1].substring(0, propertyName[1].length - 1)
            sbProperties.append(propertyName[0].substring(1)).append(";")
        }
        // Removes the trailing ";" added after the last name.
        sbProperties.delete(sbProperties.length - 1, sbProperties.length)
        textView26.text = sbProperties.toString()
    }

    /**
     * Only runs when red envelope group goods exist. The first entry supplies the sold count and
     * the envelope amount, the label price is struck through, and the coupon entry and activity
     * row are hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRedEnvelopeGroup(model: GoodsModel) {
        //红包团
        if (model.groupBuyBase?.groupRedBuyGoodsDtos != null && model.groupBuyBase?.groupRedBuyGoodsDtos!!.isNotEmpty()) {
            textView90.text = model.groupBuyBase!!.groupMemberNumber.toString() + "人团"
            if (model.groupBuyBase!!.groupRedBuyGoodsDtos != null && model.groupBuyBase!!.groupRedBuyGoodsDtos!!.size > 0) {
                textView96.text = "已拼: " + model.groupBuyBase!!.groupRedBuyGoodsDtos!![0].saleCount + "件"
            }
            textView92.text = model.groupBuyBase!!.groupRedBuyGoodsDtos!![0].groupRedEnvelopePrice.toString() + "元"
            textView89.text = model.labelPrice
            textView89.paint.apply {
                flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            textView88.text = "¥" + model.activityPrice
            //设置红包描绘标签
            view85.visibility = View.VISIBLE
            textView91.visibility = View.VISIBLE
            view95.visibility = View.VISIBLE
            linearLayout37.visibility = View.GONE
            view20.visibility = View.GONE
            Log.d("sdads1a21ds2a1ds2ad", "拼红包")
            view57.visibility = View.GONE

            // The scroll listener is installed again after the layout changes here.
            runOnUiThread { initScrollListener() }

            if (model.groupRedBuyRecordDtos != null && model.groupRedBuyRecordDtos!!.isNotEmpty()) {
                recyclerView87.layoutManager = LinearLayoutManager(mContext)
                spellRedPackAdapter = SpellRedPackAdapter(model.groupRedBuyRecordDtos!!)
                recyclerView87.adapter = spellRedPackAdapter
                recyclerView87.setRecyclerListener { }
                // A record the user already joined (isJoin 1) stores its group number and opens
                // the share dialog. Any other record stores its number, or "" when it is null, and
                // buys one unit of the dialog's selected sku.
                spellRedPackAdapter?.setOnItemChildClickListener { _, _, position ->
                    val spellData = spellRedPackAdapter?.getItem(position) as GroupBuyDto?
                    if (spellData != null && spellData.isJoin == 1) {
                        presenter!!.groupNo = spellData.groupNo
                        ShowShareDialogAction(this).invoke()
                    } else {
                        val groupNo = spellData?.groupNo ?: ""
                        presenter!!.groupNo = groupNo
                        presenter?.let {
                            val skuModel = skuDialog!!.selectedModel
                            it.buyNow(skuModel, 1)
                        }
                    }
                }
                view86.visibility = View.VISIBLE
            }
        }
    }




    private var activitySelectDialog: ActivitySelectDialog? = null
    private var recommendAdapter: HomeShopAdapter? = null
    private var selectedSpec: String? = null

    private fun showSnatchState(goodsModel: GoodsModel) {
        // Nothing changes when there is no flash sale data. The flash bar replaces the normal
        // price row view57.
        if (goodsModel.snatchDto != null) {
            view57.setVisibility(View.GONE)
            view78.setVisibility(View.VISIBLE)
            textView77.setVisibility(View.VISIBLE)
            countDownView76.setColors(Color.WHITE, Color.BLACK, Color.BLACK)
            countDownView84.setColors(Color.WHITE, Color.BLACK, Color.BLACK)
            view20.setVisibility(View.GONE)
            view20.setVisibility(View.GONE)
            Log.d("sdads1a21ds2a1ds2ad", "秒杀")
            // When the total minus the sold count is exactly 0, the buy button stays visible but
            // dimmed, disabled and labelled 已售罄.
            if (goodsModel.snatchShopTotal - goodsModel.snatchShopNumber == 0) {
                // 已售罄：30%透明 不可点击
                textView77.setVisibility(View.VISIBLE)
                textView77.alpha = 0.3f
                textView77.isEnabled = false
                textView77.text = "已售罄"
            }
            // isEnd "0" shows the upcoming layout and calls onHidden(false) on the dialog, "1" the
            // running layout, and "2" or any other value brings back the normal price row.
            when (goodsModel.snatchDto.isEnd) {
                "0" -> {
                    showSnatchUpcoming(goodsModel)
                    skuDialog!!.onHidden(false)
                }
                "1" -> showSnatchInProgress(goodsModel)
                "2" -> {
                    view57.setVisibility(View.VISIBLE)
                    textView77.setVisibility(View.GONE)
                    view78.setVisibility(View.GONE)
                }
                else -> {
                    view57.setVisibility(View.VISIBLE)
                    textView77.setVisibility(View.GONE)
                    view78.setVisibility(View.GONE)
                }
            }
        }
    }

    override fun showEmptyState() {
        // Swaps the content layout for the empty layout and sets up a two-column recommendation
        // grid with an empty adapter; its back button closes the screen.
        constraintLayout50.setVisibility(View.GONE)
        constraintLayout49.setVisibility(View.VISIBLE)
        ScreenUtils.applyStatusBarMargin(mContext, constraintLayout55)
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        layoutManager.setSmoothScrollbarEnabled(true)
        recyclerView54.setLayoutManager(layoutManager)
        recyclerView54.addItemDecoration(GridSpacingDecoration(20, 2))
        recyclerView54.setNestedScrollingEnabled(false)
        recommendAdapter = HomeShopAdapter(ArrayList())
        recyclerView54.setAdapter(recommendAdapter)
        imageView56.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun showCartCount() {
        // The count comes from preferences with 0 as default. INVISIBLE keeps the badge's space in
        // the layout.
        val count = PreferencesManager.peekInstance().getInt(Constants.SP_VALUE_CART_NUM, 0)
        textView6.setText(count.toString())
        textView6.setVisibility(if (count <= 0) View.INVISIBLE else View.VISIBLE)
    }

    override fun showNoComments() {
        view34.setVisibility(View.GONE)
        // The comment count format gets 0 and the list area is swapped for the empty view.
        textView28.text = String.format(resources.getString(R.string.detail_comment), 0)
        view35.setVisibility(View.VISIBLE)
    }

    override fun hideRelevantGoods() {
        linearLayout58.setVisibility(View.GONE)
    }

    /**
     * 展示优惠券信息
     */
    override fun showCoupons(list: List<CouponItem>, showDialog: Boolean) {
        // The first coupon becomes the selected one and is then weighed against the selected red
        // packet. An empty list leaves the selection as it was.
        val presenter = presenter ?: return
        if (list.isNotEmpty()) {
            presenter.selectedCoupon = list.get(0)
            showCouponOrRedPacket(list[0], presenter.selectedRedPacket)
            renderCoupons(list)
        }

        // The dialog and its listener are made only once. Later calls keep the list and showDialog
        // flag the listener was built with.
        if (couponDialog == null) {
            couponDialog = CouponDialog(this, presenter.allActivityData)
            couponDialog?.setListener(CouponClickListener(presenter, this, list, showDialog))
        }
        // The dialog's navigation bar is set to white on every call, even when the dialog is not
        // shown.
        ImmersionBar.with(this, couponDialog ?: throw NullPointerException()).navigationBarColor("#ffffff").init()
        if (showDialog) couponDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    override fun showGoods(goodsModel: GoodsModel) {
        // Main render of the goods: the content layout is shown, relevant goods requested, header
        // fields filled, dialogs prepared, and then the section renderers run. renderActivityType
        // runs last, so activity layouts override the defaults set before it.
        constraintLayout50.setVisibility(View.VISIBLE)
        constraintLayout49.setVisibility(View.GONE)
        presenter?.loadRelevantGoods((goodsModel.shopId).toString())
        throughView.setGoodsModel(goodsModel)
        // 3.1 显示价格 划线价
        textView14.setText(PriceTextUtil.formatPriceWithSymbol(goodsModel.labelPrice, 0.667f))
        // 3.2 显示购物车标记信息
        if (null != goodsModel.shoppingCartNum) textView6.setVisibility(if (goodsModel.shoppingCartNum.toInt() > 0) View.VISIBLE else View.INVISIBLE)
        textView6.setText(goodsModel.shoppingCartNum)
        // 4 商品名字
        textView17.setText(goodsModel.goodsName)
        // 5 标签
        if (goodsModel.labelList != null && goodsModel.labelList.size > 0) tagAdapter.setNewData(goodsModel.labelList)
        // 6 广告图
        if (!StringUtils.isNotBlank(goodsModel.advertisingImgUrl) || !goodsModel.isNotActivity) {
            imageView4.setVisibility(View.GONE)
        } else {
            imageView4.setVisibility(View.VISIBLE)
            ImageLoadUtil.loadCachedImage(imageView4, goodsModel.advertisingImgUrl)
        }
        // 8 优惠券信息 红包信息
        if (goodsModel.userRedPacketDto != null) {
            Log.d("sdads1a21ds2a1ds2ad", "222")
            presenter?.selectedRedPacket = goodsModel.userRedPacketDto
            showCouponOrRedPacket(presenter?.selectedCoupon, presenter?.selectedRedPacket)
        }
        goodsModel.coupon?.let {
            if (!it.isNullOrEmpty()) {
                Log.d("sdads1a21ds2a1ds2ad", "333")
                presenter?.selectedCoupon = goodsModel.coupon.get(0)
                showCouponOrRedPacket(presenter?.selectedCoupon, presenter?.selectedRedPacket)
            }
        }
        // Rebuilt each time so the parameters dialog shows the latest model.
        paramsDialog = CommodityDialog(this, goodsModel)
        // 9 规格设置
        if (skuDialog == null) {
            // Created on the first load with the two selection text views it writes to. Later
            // loads only pass the new goods to it, which keeps its selection.
            skuDialog = SkuDialog(this, textView16, textView24, goodsModel, presenter?.mSkus, this)
        } else {
            skuDialog!!.setGoods(goodsModel)
        }

        // Set the default selected sku
        if (presenter!!.selectedSku == null && goodsModel.skuId != null && goodsModel.skuId != 0L) {
            for (skuItemModel in goodsModel.sku.skuList) {
                if (skuItemModel.skuId == goodsModel.skuId) {
                    onSkuSelected(skuItemModel)
                    textView24.setText(skuItemModel.name)
                    textView16.setText("已选")
                    if (skuDialog != null) skuDialog!!.setSkuSelection(goodsModel.skuId, skuItemModel)
                }

            }
        }
        // 10 商品简介
        if (!TextUtils.isEmpty(goodsModel.subtitle)) {
            textView18.setText(goodsModel.subtitle)
            textView18.setVisibility(View.VISIBLE)
        }
        renderBanner(goodsModel)
        bindProperties(goodsModel)
        renderFavorite(goodsModel)
        loadDetailImages(goodsModel)
        renderDetailRichText(goodsModel)
        initScrollListener()
        initTabNavigator()
        renderActivityType(goodsModel)
        // Status 0 marks the page as loaded; onError uses 1.
        setViewStatus(0)
    }

    override fun showRedPackets(redPacketModelList: MutableList<RedPacketModel>) {
        // The presenter's packet list is replaced with transformed copies. The first packet
        // becomes selected, so the incoming list must not be empty.
        presenter?.redPacket?.clear()
        for (redPacketModel in redPacketModelList) {
            presenter?.redPacket?.add(redPacketModel.transform())
        }
        Log.d("sdads1a21ds2a1ds2ad", "111")
        view20.setVisibility(View.VISIBLE)
        presenter?.selectedRedPacket = redPacketModelList[0]
        showCouponOrRedPacket(presenter?.selectedCoupon, presenter?.selectedRedPacket)
    }

    override fun onResult(groupNo: String?) {
        // Joining needs stock above 0. The group flag and the chosen group number, or "" for null,
        // are stored before the dialog opens in buy mode. Otherwise a sold-out toast is shown.
        val presenter = presenter ?: return
        if (presenter.goodsModel?.stockNum != null && presenter.goodsModel!!.stockNum > 0) {
            presenter!!.groupBuying = true
            // A null groupNo becomes an empty group number.
            presenter!!.groupNo = groupNo ?: ""
            skuDialog ?: throw NullPointerException()
            skuDialog!!.setType(2, presenter?.shopActivity?.activityId ?: 0)
        } else Toast.makeText(mContext, "商品已售罄", Toast.LENGTH_SHORT).show()
    }

    private fun goToConfirmOrder(cartOrders: ArrayList<CartOrderModel>?, totalPrice: String?, discountPrice: String?) {
        // All order context is read from the presenter at this moment, plus this activity's room,
        // recruit level and order source fields.
        val p = presenter ?: return

        ConfirmOrderActivity.startFull(this, cartOrders, p.position, p.selectedNum, totalPrice, "",
            p.activityId, p.groupNo, p.normalBuy, p.getActivityType(), "outrightPurchase", discountPrice, roomId, recruitLevel, orderSourcePageType, orderSourcePage, null, null)
    }

    /**
     * Selects the indicator tab at the given position.
     */
    private fun setIndicatorIndex(position: Int) {
        // Calling both without a pager moves the indicator as if a pager had settled on that
        // position.
        magicIndicator.onPageSelected(position)
        magicIndicator.onPageScrolled(position, 0f, 0)
    }

    override fun showFavorite(isSuccess: Boolean) {
        // The detail is reloaded either way, and the icon is also set at once from the outcome.
        presenter?.loadGoodsDetail(goodsId.toString(), activityType, roomId)
        if (isSuccess) {
            ToastUtil.show("收藏成功")
            textView42.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_goods_favorite_highlight, 0, 0)
        } else {
            ToastUtil.show("已取消收藏")
            textView42.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_goods_favorite_normal, 0, 0)
        }
    }

    override fun showRelevantGoods(goodsList: List<GoodsRelevance>) {
        showRelevanceGoods(goodsList)
    }

    override fun showCouponReceived(position: Int) {
        // The coupon at that position in the presenter's list is marked as received and its usable
        // window copied from its receiving window, then only that dialog row is refreshed.
        ToastUtil.show("领取成功")
        val presenter = presenter ?: throw NullPointerException()
        val couponItem = presenter.couponList.get(position)
        couponItem.isGotten = "true"
        couponItem.useStartTime = couponItem.getStartTime
        couponItem.useEndTime = couponItem.getEndTime
        couponDialog!!.refreshAdapter(position)
        renderCoupons(presenter?.couponList as List<CouponItem>)
    }

    private fun showActivityInfo(activityDtos: ShopGoodsActivityDtos) {
        // The activity is stored on the presenter and its coupons filled before the coupon title
        // and activity UI are refreshed, so both see the new activity.
        textView38.setText(activityDtos.activityName)
        presenter?.shopActivity = activityDtos
        presenter?.activityId = activityDtos.activityId
        presenter?.fillActivityCoupons()
        showCouponOrRedPacket(presenter?.selectedCoupon, presenter?.selectedRedPacket)
        updateActivityUi(activityDtos)
    }


    private val avatarImage by lazy { findViewById<ImageView>(R.id.avatarImage)!! }
    private val cartIconLazy by lazy { findViewById<View>(R.id.cartIconLazy)!! }
    private val backIv by lazy { findViewById<View>(R.id.backIv)!!}
    private val backButton by lazy { findViewById<View>(R.id.backButton)!! }
    private val addCartView by lazy { findViewById<View>(R.id.addCartView)!! }
    /**
     * Of this group, couponTitleView holds the chosen coupon or packet name, priceTypeTv the price
     * label, and addCartButton is switched by updateActivityUi.
     */
    private val couponTitleView by lazy { findViewById<TextView>(R.id.couponTitleView)!! }
    private val bonusImage by lazy { findViewById<ImageView>(R.id.bonusImage)!! }
    private val constraintLayout59Lazy by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout59Lazy)!! }
    private val activityNameText by lazy { findViewById<TextView>(R.id.activityNameText)!! }
    private val addCartButton by lazy { findViewById<RoundTextView>(R.id.addCartButton)!! }
    private val priceTypeTv by lazy { findViewById<TextView>(R.id.priceTypeTv)!! }
    private val cdvwd by lazy { findViewById<View>(R.id.cdvwd)!! }
    private val errorStateView by lazy { findViewById<View>(R.id.errorStateView)!! }
    private val groupBuyData by lazy { findViewById<View>(R.id.groupBuyData)!! }
    private val limitedNumTv by lazy { findViewById<TextView>(R.id.limitedNumTv)!! }
    private val badgeCountView by lazy { findViewById<View>(R.id.badgeCountView)!! }
    private val commentText by lazy { findViewById<TextView>(R.id.commentText)!! }
    private val couponTextView by lazy { findViewById<TextView>(R.id.couponTextView)!! }
    private val actionLayout by lazy { findViewById<LinearLayout>(R.id.actionLayout)!! }
    /**
     * Relevant goods in recyclerView51, shown three per page.
     */
    private val recommendGoodAdapter by lazy { RecommendGoodAdapter() }
    private val groupBuyList by lazy { ArrayList<GroupBuyDto>() }


    /**
     * Saved by showCartOrders, empty when null, and used by showRecommendGoods.
     */
    private var confirmTotalPrice: String = ""
    private var confirmDiscountPrice: String = ""

    /** 拼团秒杀计时 */
    private fun startCountDown(
        currentTime: String,
        activity_endtime: String,
        isGroupBuyNow: Boolean
    ) {
        // Remaining time is end minus current; a parse error leaves 0 and no timer starts.
        // Example: 10:00:00 to 10:05:00 gives 300,000 ms ticking each second. isGroupBuyNow true
        // drives countDownView76 and false drives countDownView84.
        var finalTime: Long = 0
        try {
            finalTime =
                DateUtils.parseDateTime(activity_endtime) - DateUtils.parseDateTime(currentTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (finalTime > 0) {
            // Any earlier flash countdown is stopped before a new one replaces it.
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
            countDownTimer =
                object : CountDownTimer(finalTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (isGroupBuyNow) {
                            countDownView76.setTime(millisUntilFinished)
                        } else {
                            countDownView84.setTime(millisUntilFinished)
                        }
                    }

                    override fun onFinish() {
                        // At zero the page reloads so it switches to the next flash sale state.
                        loadGoodsData()
                    }
                }
            countDownTimer?.start()
        }
    }


    override fun showServiceText(content: String?) {
        // The text from the presenter is shown in MeasureWebActivity.
        MeasureWebActivity.start(this, content)

    }


    override fun showEvaluate(model: EvaluateModel) {
        // An empty or null list changes nothing here. Otherwise the count comes from the loaded
        // list size, and only the first comment is shown, named "匿名用户" when the nickname is empty.
        val datas = model.data

        if (datas != null && datas.size > 0) {

            view35.visibility = View.GONE
            view34.visibility = View.VISIBLE
            val text =
                String.format(
                    resources.getString(R.string.detail_comment), datas.size
                )
            textView28.text = text
            val nickname = datas[0].nickName
            textView31.text =
                if (TextUtils.isEmpty(nickname)) "匿名用户" else nickname//用户名

            textView32.text = datas[0].commentTime // 评论时间
            if (datas[0].headportrait != null) {
                // 头像
                ImageLoader.loadAvatar(
                    mContext, datas[0].headportrait, imageView30
                )
            }
            textView33.text = datas[0].commentDtl // 评论内容


        }
    }


    override fun showRecommendGoods(goodsList: List<RecommendGoodModel?>?) {

        // With no recommendations the order goes on at once.
        if (goodsList.isNullOrEmpty()
        ) {
            // 没有推荐商品时直接按已保存的价格去确认订单

            var total: BigDecimal = BigDecimal.ZERO

            for (cartOrder in presenter!!.cartOrders) {
                total = total.add(
                    BigDecimal(cartOrder.labelPrice).multiply(BigDecimal(cartOrder.addnum))
                ).setScale(2, BigDecimal.ROUND_HALF_UP)
            }


        // With no recommendations, the order goes on with the prices saved in showCartOrders.
        goToConfirmOrder(
            presenter!!.cartOrders,
            confirmTotalPrice,
            confirmDiscountPrice
        )
        } else {
            // The dialog's callback gets the picked orders, or null when nothing was picked. In
            // that case the dialog closes and the order goes on with the saved totals.
            recommendDialog = RecommendGoodsDialog(this, goodsList as MutableList<RecommendGoodModel>) { cartOrders, dialog ->
                if (cartOrders != null) {
                    val allCartOrders = java.util.ArrayList<CartOrderModel>()
                    var totalPrice: BigDecimal = BigDecimal.ZERO

                    // The new order list holds the presenter's orders first, then the picked ones.
                    if (presenter?.cartOrders != null) allCartOrders.addAll(presenter?.cartOrders!!)

                    allCartOrders.addAll(cartOrders)


                    var discountPrice: BigDecimal = BigDecimal.ZERO
                    // Only the goods picked in the dialog are summed here. The totals saved by
                    // showCartOrders are added afterwards. Example: discountPrice 19.90 ×
                    // addnum 2 gives 39.80, and a saved total of "100.00" then makes "139.80".
                    for (cartOrder in cartOrders) {
                        totalPrice = totalPrice.add(
                            BigDecimal(cartOrder!!.discountPrice).multiply(BigDecimal(cartOrder.addnum))
                        )
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                        discountPrice = discountPrice.add(
                            BigDecimal(cartOrder.discountAmount).multiply(
                                BigDecimal(
                                    cartOrder.addnum
                                )
                            )
                        )
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                    }

                    snatchRunning = true
                    // An empty saved discount becomes "0" so the BigDecimal sum below can parse
                    // it.
                    if (confirmDiscountPrice.isEmpty()) {
                        confirmDiscountPrice = "0"
                    }
                    goToConfirmOrder(
                        allCartOrders,
                        totalPrice.add(BigDecimal(confirmTotalPrice)).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toString(),
                        discountPrice.add(BigDecimal(confirmDiscountPrice)).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toString()
                    )
                    // The dialog is dismissed after ConfirmOrderActivity has been started.
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    snatchRunning = false

                    goToConfirmOrder(presenter!!.cartOrders, confirmTotalPrice, confirmDiscountPrice)
                }
            }

            recommendDialog!!.show()
        }


    }


    override fun showCartOrders(
        cartOrderModels: ArrayList<CartOrderModel>?,
        totalPrice: String?,
        discountPrice: String?
    ) {
        // Totals are saved before recommendations are requested for the first order's sku. The
        // list must be non-null and non-empty.
        confirmTotalPrice = totalPrice ?: ""
        confirmDiscountPrice = discountPrice ?: ""
        presenter?.loadRecommendGoods(cartOrderModels!![0].skuId.toLong().toString(), 1, 1000)
    }


    override fun onSkuSelected(skuItemModel: SkuItemModel) {
        // Reloads only when changing from one selected sku to a different one. The first selection
        // and reselecting the same sku just update the presenter and the activity UI.
        if (presenter!!.selectedSku != null && presenter!!.selectedSku!!.skuId != skuItemModel.skuId) {
            presenter!!.selectedSku = skuItemModel
            Log.d("sdadsasdad", "选择了sku,需要刷新数据")
            loadGoodsData()
        }
        Log.d("adsadsadsa0000", "选择sku")
        presenter?.onSkuSelected(skuItemModel)
        // The activity row appears only when the chosen sku has activity entries.
        if (skuItemModel.getGoodsActivityDtos().size > 0) {
            linearLayout37.visibility = View.VISIBLE
        } else {
            linearLayout37.visibility = View.GONE
        }
        updateActivityUi(presenter?.shopActivity)
    }
    /** 更新活动相关 UI */
    private fun updateActivityUi(shopActivity: ShopGoodsActivityDtos?) {
        // Inside presenter.run, plain shopActivity is the parameter and this.shopActivity is the
        // presenter's. For types 3, 4 and 10 the coupon entry is hidden; otherwise it shows only
        // when the activity offers a coupon or red packet. No activity data hides it too.
        presenter?.run {
            if (allActivityData.size > 0) {

                when (presenter!!.getActivityType()) {
                    3,4,10 -> {
                        view20.visibility = View.GONE
                        Log.d("sdads1a21ds2a1ds2ad", "拼团秒杀拼红包")

                    }
                    else -> {
                        Log.d("sdads1a21ds2a1ds2ad", "222")

                        if (shopActivity != null && (shopActivity.isCoupon || shopActivity.isRedbag)) {
                            view20.visibility = View.VISIBLE
                        } else {
                            view20.visibility = View.GONE
                        }
                    }
                }
                couponDialog?.setCoupons(allActivityData)
            } else {
                view20.visibility = View.GONE
                Log.d("sdads1a21ds2a1ds2ad", "allActivityData==0")
            }

            if (this.shopActivity != null && this.shopActivity?.activityName != null) {
                textView38.text = this.shopActivity?.activityName
            }
            // Type 6 shows the single-sku block and disables adding to the cart. Every type except
            // 3, 5 and 6 hides that block and enables adding. updateBuyButtonState then sets
            // buttons by stock.
            when (getActivityType()) {
                3 -> {
                    Log.d("sdads1a21ds2a1ds2ad", "setActivityUI 拼团咯")
                    view20.visibility = View.GONE
                }
                5 -> {



                }
                6 -> {
                    constraintLayout59.visibility = View.VISIBLE
                    textView61.paint.flags = textView61.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG // 添加中间划线
                    textView61.invalidate() // 刷新视图以显示划线效果

                    if (shopActivity != null && presenter?.selectedSku != null) {
                        textView61.text = presenter?.selectedSku!!.price
                        textView60.text = shopActivity.activityPrice
                        textView60.text = PriceTextUtil.formatPriceWithSymbol(shopActivity.activityPrice, 0.75f)

                    }

                    addCartButton.isEnabled = false
                    addCartButton.alpha = 0.3f


                }
                else -> {
                    constraintLayout59.visibility = View.GONE
                    addCartButton.isEnabled = true
                    addCartButton.alpha = 1f
                }
            }
            updateBuyButtonState()
        }
    }

    /** 按活动类型展示优惠券或红包；两者都可用时展示金额较大的一项 */
    private fun showCouponOrRedPacket(item: CouponItem?, model: RedPacketModel?) {
        presenter?.run {
            // One-price activity with both offers: the larger amount wins and a tie goes to the
            // packet, since compareTo must be above 0. Coupon 10 against packet 10 shows "红包". A
            // packet-only activity shows the packet and a coupon-only one the coupon.
            if (item != null && model != null && this.shopActivity != null && this.shopActivity!!.isOnePrice()) {
                if (this.shopActivity!!.isCoupon && this.shopActivity!!.isRedbag) {
                    if (BigDecimal(item.acount).compareTo(BigDecimal(model.redPacketAmount)) > 0) {
                        couponTitleView.text = item.name
                        textView22.text = "优惠券"
                        return
                    }
                    textView22.text = "红包"
                    couponTitleView.text = model.redPacketName
                    return
                }
                if (!this.shopActivity!!.isCoupon && this.shopActivity!!.isRedbag) {
                    couponTitleView.text = model.redPacketName
                    textView22.text = "红包"
                    return
                }
                if (this.shopActivity!!.isCoupon) {
                    if (!this.shopActivity!!.isRedbag) {
                        couponTitleView.text = item.name
                        textView22.text = "优惠券"
                    }
                    return
                }
                return
            }
            // Discount activity: a coupon-type activity compares the amounts the same way, and any
            // other shows the packet.
            if (item != null && model != null && this.shopActivity != null && this.shopActivity!!.isDiscount()) {
                if (this.shopActivity!!.isCouponType) {
                    if (BigDecimal(item.acount).compareTo(BigDecimal(model.redPacketAmount)) > 0) {
                        couponTitleView.text = item.name
                        textView22.text = "优惠券"
                        return
                    }
                    textView22.text = "红包"
                    couponTitleView.text = model.redPacketName
                    return
                }
                couponTitleView.text = model.redPacketName
                textView22.text = "红包"
                return
            }
            // Without such an activity both amounts must be numeric to compare; otherwise
            // whichever one is numeric is shown. With neither, the title is left unchanged.
            if (item != null && model != null && StringUtils.isNumber(item.acount) && StringUtils.isNumber(model.redPacketAmount)) {
                if (BigDecimal(item.acount).compareTo(BigDecimal(model.redPacketAmount)) > 0) {
                    couponTitleView.text = item.name
                    textView22.text = "优惠券"
                } else {
                    textView22.text = "红包"
                    couponTitleView.text = model.redPacketName
                }
            } else if (item != null && StringUtils.isNumber(item.acount)) {
                couponTitleView.text = item.name
                textView22.text = "优惠券"
            } else if (model != null && StringUtils.isNumber(model.redPacketAmount)) {
                couponTitleView.text = model.redPacketName
                textView22.text = "红包"
            }
        }
    }

    override fun onSkuChanged(model: SkuItemModel?, count: Int, type: Int) {
        // A null model is ignored. Type 1 adds to the cart, and type 2 or any other value buys.
        model?.let {
            when (type) {
                1 -> presenter?.onAddToCart(it, count)  // 加入购物车
                2 -> presenter?.buyNow(it, count)       // 购买
                else -> presenter?.buyNow(it, count)
            }
        }
    }


    /**
     * compose selects textView13, the picture tab, and goodsDetail selects textView12, the video
     * tab. The colors are resource ids resolved through resources.
     */
    private fun updateTabSelection(
        compose: Boolean,
        goodsDetail: Boolean,
        colorActive: Int,
        colorInactive: Int
    ) {
        // textView13 always gets colorActive and textView12 always gets colorInactive, whatever
        // the selection flags are.
        textView13.isSelected = compose
        textView13.setTextColor(mContext.resources.getColor(colorActive))
        textView12.isSelected = goodsDetail
        textView12.setTextColor(mContext.resources.getColor(colorInactive))
    }

    private var isGemSelectMode: Boolean = false

    /**
     * 初始化宝石选择模式
     */
    private fun initGemSelectMode() {
        if (intent != null) {
            // With the GEM_SELECT_MODE extra, gemChooseView takes the place of linearLayout41, and
            // its left and right buttons open the sku dialog with activity 0.
            isGemSelectMode = intent.getBooleanExtra("GEM_SELECT_MODE", false)
            if (isGemSelectMode) {
                linearLayout41.visibility = View.GONE
                gemChooseView.visibility = View.VISIBLE
                gemChooseView.click = View.OnClickListener { v ->
                    if (v.id == R.id.tvLeft) {
                        if (skuDialog != null) {
                            skuDialog?.showForActivity(0)
                        }
                    } else if (v.id == R.id.tvRight) {
                        // Both buttons open the sku dialog; it does nothing when no dialog exists
                        // yet.
                        if (skuDialog != null) {
                            skuDialog?.showForActivity(0)
                        }
                    }
                }
            }
        }
    }

    private fun showRelevanceGoods(list: List<GoodsRelevance>) {
        val indicatorList = ArrayList<GoodIndicatorModel>()
        linearLayout58.visibility = View.VISIBLE
        // Pages of three goods, rounded up. 7 goods give 7/3 = 2 with remainder 1, so 3 indicator
        // entries, the first selected.
        val size = list.size
        // three goods per page
        var pageCount = size / 3
        if (size % 3 != 0) {
            pageCount++
        }
        for (i in 0 until pageCount) {
            indicatorList.add(GoodIndicatorModel(i == 0))
        }
        recommendGoodAdapter.setNewData(list)
        indicatorAdapter.setNewData(indicatorList)
        recyclerView51.adapter = recommendGoodAdapter
        recyclerView52.adapter = indicatorAdapter
        recommendGoodAdapter.setOnItemClickListener { _, _, position ->
            val item = recommendGoodAdapter.getItem(position)
            if (item != null) {
                // A tapped item opens its goods detail through RouteUtils with its relevance id
                // and activity type.
                RouteUtils.openGoodsDetail(item.relevanceId, item.activityType, this, 0, 0, "")
            }
        }
    }

    private fun initScrollListener() {
        // The title bar fades in over the first 46 dp of scroll. With that height at 138 px,
        // scrollY 69 gives alpha 0.5. Past it the bar is opaque and the icons switch to their
        // solid versions.
        val titleBarHeight = ScreenUtils3.dp2px(mContext, 46f).toFloat()
        val statusBarHeight = ScreenUtils.getStatusBarHeight(mContext)
        val childAt = scrollViewEx9.getChildAt(0)
        scrollViewEx9.setListener(object : ScrollViewEx.OnScrollChangedListener {
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                val scrollY = y.toFloat()
                // fade in the title bar within its own height
                if (scrollY < titleBarHeight) {
                    var alpha = scrollY / titleBarHeight
                    if (alpha < 0) {
                        alpha = 0f
                    } else if (alpha > 1) {
                        alpha = 1f
                    }
                    if (alpha == 0f) {
                        magicIndicator.visibility = View.GONE
                    } else {
                        magicIndicator.visibility = View.VISIBLE
                    }
                    imageView3.setImageResource(R.drawable.back_bg)
                    throughView.setImageResource(R.drawable.ic_through_bg)
                    imageView5.setImageResource(R.drawable.ic_mall_detail_cart_bg)
                    magicIndicator.alpha = alpha
                    view1.alpha = alpha
                } else {
                    magicIndicator.visibility = View.VISIBLE
                    magicIndicator.alpha = 1f
                    view1.alpha = 1f
                    imageView3.setImageResource(R.drawable.back)
                    throughView.setImageResource(R.drawable.ic_through)
                    imageView5.setImageResource(R.drawable.ic_mall_detail_cart)
                }
                // select the tab of the section that is scrolled into view
                if (scrollY < view27.top - view27.paddingTop - view27.paddingBottom - titleBarHeight - statusBarHeight) {
                    setIndicatorIndex(0)
                } else if (scrollY > view27.top - view27.paddingTop - view27.paddingBottom - titleBarHeight - statusBarHeight
                    && scrollY < view36.top - titleBarHeight - statusBarHeight
                ) {
                    setIndicatorIndex(1)
                } else if (scrollY > view36.top - titleBarHeight - statusBarHeight) {
                    setIndicatorIndex(2)
                } else {
                    val bottom = scrollViewEx9.height + scrollViewEx9.scrollY
                    if (bottom == childAt.height) {
                        setIndicatorIndex(2)
                    }
                }
            }
        })
    }

    private fun initBannerTabs() {
        // textView12 goes to banner index 0 when videos exist. textView13 goes to index
        // currentTab, the first picture, so with 2 videos it calls setCurrentItem(2).
        updateTabSelection(false, true, R.color.t_333333, R.color.white)
        textView12.setOnClickListener {
            updateTabSelection(false, true, R.color.t_333333, R.color.white)
            if (currentTab != 0) {
                banner.setCurrentItem(0)
            }
        }
        textView13.setOnClickListener {
            updateTabSelection(true, false, R.color.white, R.color.t_333333)
            if (currentTab != 0 && currentPage != 0) {
                banner.setCurrentItem(currentTab)
            }
        }
    }

    private fun showActivityDialog(list: List<ShopGoodsActivityDtos>) {
        // The current activity is marked by comparing ids before a new dialog is built. A pick
        // stores it on the presenter and then runs showActivityInfo.
        for (dtos in list) {
            dtos.isSelect = presenter?.activityId == dtos.activityId
        }
        activityDialog = ActivitySelectDialog(this, list, presenter?.selectedSku)
        activityDialog?.show()
        activityDialog?.setOnActivitySelectListener(object : ActivitySelectDialog.OnActivitySelectListener {
            override fun onActivitySelected(model: ShopGoodsActivityDtos) {
                presenter?.shopActivity = model
                showActivityInfo(model)
            }
        })
    }

    private fun initTabNavigator() {
        // Three tabs: 0 scrolls to the top, 1 and 2 to view27 and view36 less the 46 dp title bar
        // and status bar, then marks the tab. It is rebuilt on every showGoods.
        val navigator = CommonNavigator(this)
        val adapter = TabTitleAdapter(mContext, magicIndicator, object : TabTitleAdapter.OnTabSelectedListener {
            override fun onTabSelected(index: Int) {
                when (index) {
                    0 -> scrollViewEx9.scrollTo(0, 0)
                    1 -> scrollViewEx9.scrollTo(
                        0,
                        view27.top - ScreenUtils3.dp2px(mContext, 46f) - ScreenUtils.getStatusBarHeight(mContext)
                    )
                    2 -> scrollViewEx9.scrollTo(
                        0,
                        view36.top - ScreenUtils3.dp2px(mContext, 46f) - ScreenUtils.getStatusBarHeight(mContext)
                    )
                }
                setIndicatorIndex(index)
            }
        })
        navigator.setScrollPivotX(0.25f)
        navigator.setAdapter(adapter)
        navigator.setAdjustMode(true)
        magicIndicator.setNavigator(navigator)
    }

    private fun initRv() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView40.layoutManager = manager
        // The outer scrollViewEx9 does the scrolling, and recyclerView40 lays out inside it without
        // scrolling on its own.
        recyclerView40.isNestedScrollingEnabled = false
        recyclerView40.adapter = imageAdapter
        // Tags use a three-column grid. Relevant goods use a paged grid with a snap helper, and
        // each page change selects the matching indicator entry.
        recyclerView19.layoutManager = GridLayoutManager(this, 3)
        recyclerView19.addItemDecoration(HeaderSpacingDecoration(this))
        recyclerView19.adapter = tagAdapter
        val pagerManager = PagerGridLayoutManager(1, 3, 1)
        recyclerView51.layoutManager = pagerManager
        GridPagerSnapHelper().attachToRecyclerView(recyclerView51)
        recyclerView52.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        pagerManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSelect(pageIndex: Int) {
                indicatorAdapter.selectItem(pageIndex)
            }

            override fun onPageSizeChanged(pageSize: Int) {}
        })
    }

    /**
     * 根据上架状态、活动类型和库存刷新购买按钮
     */
    private fun updateBuyButtonState() {
        // Needs a selected sku. Off-shelf goods dim and disable both normal buttons and stop
        // there; otherwise each activity type checks the stock that its own buttons use.
        val goodsPresenter = presenter
        if (goodsPresenter != null && goodsPresenter.selectedSku != null) {
            if (goodsPresenter.goodsModel != null) {
                if (!goodsPresenter.goodsModel!!.putaway) {
                    textView47.text = "\u5546\u54c1\u5df2\u7ecf\u4e0b\u67b6\u5566"
                    textView47.visibility = View.VISIBLE
                    roundTextView45.isEnabled = false
                    roundTextView46.isEnabled = false
                    roundTextView45.alpha = 0.3f
                    roundTextView46.alpha = 0.3f
                    return
                }
            }
            when (goodsPresenter.getActivityType()) {
                3 -> {
                    // Buying alone depends on the normal stock, group buying on activityStock.
                    if (goodsPresenter.selectedSku!!.stock <= 0L) {
                        textView47.text = "\u5df2\u552e\u7f44"
                        textView47.visibility = View.VISIBLE
                        textView64.isEnabled = false
                        textView64.alpha = 0.3f
                    } else {
                        textView47.visibility = View.GONE
                        textView64.isEnabled = true
                        textView64.alpha = 1.0f
                    }
                    if (goodsPresenter.selectedSku!!.activityStock <= 0L) {
                        textView65.isEnabled = false
                        textView65.alpha = 0.3f
                    } else {
                        textView65.isEnabled = true
                        textView65.alpha = 1.0f
                    }
                }
                4 -> {
                    // Flash sale depends only on the sku's activity stock.
                    if (goodsPresenter.selectedSku!!.activityStock <= 0L) {
                        textView47.text = "\u5df2\u552e\u7f44"
                        textView47.visibility = View.VISIBLE
                        textView77.isEnabled = false
                        textView77.alpha = 0.3f
                    } else {
                        textView47.visibility = View.GONE
                        textView77.isEnabled = true
                        textView77.alpha = 1.0f
                    }
                }
                5 -> {
                    if (goodsPresenter.selectedSku!!.stock <= 0L) {
                        textView47.text = "\u5df2\u552e\u7f44"
                        textView47.visibility = View.VISIBLE
                        roundTextView45.isEnabled = false
                        roundTextView46.isEnabled = false
                        roundTextView45.alpha = 0.3f
                        roundTextView46.alpha = 0.3f
                    } else {
                        textView47.visibility = View.GONE
                        roundTextView45.isEnabled = true
                        roundTextView46.isEnabled = true
                        roundTextView45.alpha = 1.0f
                        roundTextView46.alpha = 1.0f
                    }
                }
                6 -> {
                    // For type 6 only roundTextView46 is re-enabled when stock returns;
                    // roundTextView45 keeps whatever state it had.
                    if (goodsPresenter.selectedSku!!.stock <= 0L) {
                        textView47.text = "\u5df2\u552e\u7f44"
                        textView47.visibility = View.VISIBLE
                        roundTextView45.isEnabled = false
                        roundTextView46.isEnabled = false
                        roundTextView45.alpha = 0.3f
                        roundTextView46.alpha = 0.3f
                    } else {
                        textView47.visibility = View.GONE
                        roundTextView46.isEnabled = true
                        roundTextView46.alpha = 1.0f
                    }
                }
                10 -> {
                    // Red envelope group depends only on activity stock.
                    if (goodsPresenter.selectedSku!!.activityStock <= 0L) {
                        textView47.text = "\u5df2\u552e\u7f44"
                        textView47.visibility = View.VISIBLE
                        textView91.isEnabled = false
                        textView91.alpha = 0.3f
                    } else {
                        textView47.visibility = View.GONE
                        textView91.isEnabled = true
                        textView91.alpha = 1.0f
                    }
                }
                else -> {
                    // Types 5 and any unlisted type switch both normal buttons on the sku's normal
                    // stock.
                    if (goodsPresenter.selectedSku!!.stock <= 0L) {
                        textView47.text = "\u5df2\u552e\u7f44"
                        textView47.visibility = View.VISIBLE
                        roundTextView45.isEnabled = false
                        roundTextView46.isEnabled = false
                        roundTextView45.alpha = 0.3f
                        roundTextView46.alpha = 0.3f
                    } else {
                        textView47.visibility = View.GONE
                        roundTextView45.isEnabled = true
                        roundTextView46.isEnabled = true
                        roundTextView45.alpha = 1.0f
                        roundTextView46.alpha = 1.0f
                    }
                }
            }
        }
    }

    /**
     * Reloads the detail and the comment records together. Called on start, on refresh events,
     * after an order is submitted and when the countdown ends.
     */
    private fun loadGoodsData() {
        // activityType is the value read from the intent, not the presenter's current activity.
        presenter?.loadGoodsDetail(goodsId.toString(), activityType, roomId)
        presenter?.loadComments(goodsId.toString(), 1, 20, 0)
    }
}
