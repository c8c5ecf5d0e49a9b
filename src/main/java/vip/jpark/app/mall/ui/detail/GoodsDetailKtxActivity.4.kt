package vip.jpark.app.mall.ui.detail

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.onClickGuarded
import vip.jpark.app.common.uitls.runIfLoggedIn
import vip.jpark.app.data.event.GroupBuyPaySuccEvent
import vip.jpark.app.mall.MallColors
import vip.jpark.app.mall.MallDrawables
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.adapter.GroupBuyAdapter
import vip.jpark.app.mall.adapter.SpellRedPackAdapter
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.dialog.CommodityDialog
import vip.jpark.app.mall.dialog.GroupBuyDialog
import vip.jpark.app.mall.dialog.RecommendGoodsDialog
import vip.jpark.app.mall.dialog.SkuDialog
import vip.jpark.app.mall.event.OrderSubmitSuccessEvent
import vip.jpark.app.mall.event.RefreshGoodsEvent
import vip.jpark.app.mall.shop.listener.SkuSelectListener
import vip.jpark.app.mall.ui.CartActivity
import vip.jpark.app.mall.ui.CatEvaluateActivity
import vip.jpark.app.mall.ui.VideoImagePreviewActivity
import vip.jpark.app.mall.widget.ActivitySelectDialog
import vip.jpark.app.mall.widget.CouponDialog

/**
 * 商品详情页。
 */
@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(),
    GoodsDetailView, View.OnClickListener,
    SkuSelectListener, StringCallback {

    private var showBonusAnim = false
    private var activityType = 0
    private var activityDialog: ActivitySelectDialog? = null
    private var goodsId: Long = 0
    private var goodActId = 0
    private var couponType = 0
    private var bannerIndex: Int = 0
    private var currentPage = 0
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null
    private var skuDialog: SkuDialog? = null
    private var cartDialog: RecommendGoodsDialog? = null
    private var couponDialog: CommodityDialog? = null
    private var redPackDialog: GroupBuyDialog? = null
    private var groupBuyAdapter: GroupBuyAdapter? = null
    private var spellRedPackAdapter: SpellRedPackAdapter? = null
    private var activityAdapter: CouponDialog? = null
    private var goodsSubtitle: String? = null
    private var activityTitle: String? = null
    private var extraText: String? = null
    private var pendingText: String? = null
    private var toCart = false

    companion object

    override fun refreshPage() {
        Log.d("sdads1a21ds2a1ds2ad", "444")
        view20.visibility = View.VISIBLE
    }

    override val layoutId: Int get() = MallLayouts.activity_mall_detail_ktx


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupBuyPaySucc(event: GroupBuyPaySuccEvent?) {
        LogUtils.info("GroupBuyPaySuccEvent--------")
        // This only records the flag; nothing on this page navigates here.
        toCart = true
    }

    override fun initData() {
        // goodsId is 0 when the extra is missing.
        goodsId = intent.getLongExtra("goods_id", 0)
        if (intent.hasExtra("room_id")) {
            activityTitle = intent.getStringExtra("room_id")
        }
        couponType = intent.getIntExtra("recruitLevel", 0)
        activityType = intent.getIntExtra("activityType", 0)
        activityType = intent.getIntExtra("activityType", 0)
        // -1 means the extra was not supplied.
        bannerIndex = intent.getIntExtra("order_source_page_type", -1)
        goodActId = intent.getIntExtra("good_act_id ", 0)
        getPresenter()?.setActivityId(goodActId)
        if (intent.hasExtra("order_source_page ")) {
            goodsSubtitle = intent.getStringExtra("order_source_page ")
        }
        loadGoodsData()
        if (getPresenter() != null) {
            // Red packets are requested only for logged-in users.
            if (UserCache.getInstance().isLoggedIn) {
                getPresenter()?.loadRedPackets(goodsId.toString())
            }
        }
    }

    override fun initEvent() {
        banner.setAdapter(BGABanner.Adapter<View, Any> { _, itemView, model, _ ->
            if (itemView is ImageView && model is String) {
                ImageLoadUtil.load(itemView.context, model, itemView)
            }
        })
        banner.setDelegate(object : BGABanner.Delegate<View?, Any?> {
            override fun onBannerItemClick(
                banner: BGABanner?,
                itemView: View?,
                model: Any?,
                position: Int,
            ) {
                // Passing the position opens the preview at the tapped image.
                VideoImagePreviewActivity.start(mContext, getPresenter()?.getBannerUrls(), position)
            }
        })
        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (getCurrentTab() != 0) {
                    // Forward state applies once the page reaches the current tab's index. With
                    // tab 2, page 2 gets the forward colours and page 1 the reverse ones. Tab 0
                    // leaves the colours unchanged.
                    if (position > getCurrentTab() - 1) forwardStateUpdate(true,
                        false,
                        MallColors.white,
                        MallColors.text_333232)
                    else forwardStateUpdate(false,
                        true,
                        MallColors.text_333232,
                        MallColors.white)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        imageView3.setOnClickListener(this)
        textView42.setOnClickListener(this)
        roundTextView45.setOnClickListener(this)
        view25.setOnClickListener(this)
        view23.setOnClickListener(this)
        roundTextView46.setOnClickListener(this)
        view29.setOnClickListener(this)
        view20.setOnClickListener(this)
        // view20 gets two click registrations; the call that registers last decides which listener
        // handles taps.
        view20.onClickGuarded(true, this)
        imageView5.onClickGuarded(true, this)
        textView43.setOnClickListener(this)
        textView44.onClickGuarded(true, this)
        linearLayout37.setOnClickListener(this)
        textView64.setOnClickListener(this)
        textView65.setOnClickListener(this)
        textView72.setOnClickListener(this)
        textView77.setOnClickListener(this)
        textView91.setOnClickListener(this)
    }

    override fun initView() {
        compatStatusBar(true, "#00000000")
        ScreenUtils.applyStatusBarMargin(mContext, view2)
        val statusBarHeight = ScreenUtils.getStatusBarHeight(mContext)
        // The top padding equals the status bar height, so content starts below the transparent
        // status bar set above.
        view1.setPadding(0, statusBarHeight, 0, 0)
        throughView7.setImageResource(MallDrawables.ic_through_bg)
        initRv()
        setupTabListeners()
        initGemSelectMode()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        if (v === imageView3) {
            finish()
        } else if (v === textView42) {
            // Does nothing until both the presenter and the goods model exist. A null collectionId
            // is sent as 0.
            val p = getPresenter() ?: return
            if (p.goodsModel == null) return
            p.toggleCollection(goodsId.toString(), p.goodsModel!!.collectionId ?: 0L)
        } else if (v === roundTextView45) {
            skuDialog?.setType(1, getPresenter()?.shopActivity?.activityId ?: 0)
        } else if (v === view25) {
            couponDialog?.show()
        } else if (v === view23) {
            // This throws if the presenter is null, unlike the branches above. Type 3 marks group
            // buying and type 4 switches to the activity price. Any other type opens the dialog
            // with the flags left as they are.
            val at = getPresenter()!!.activityType
            when (at) {
                3 -> {
                    getPresenter()!!.isGroupBuying = true
                    skuDialog?.onStockChanged(true)
                }

                4 -> {
                    getPresenter()?.useActivityPrice = true
                    skuDialog?.onHidden(true)
                }
            }
            skuDialog?.setType(2, getPresenter()?.shopActivity?.activityId ?: 0)
        } else if (v === roundTextView46) {
            getPresenter()?.useActivityPrice = false
            skuDialog?.setType(2, getPresenter()?.shopActivity?.activityId ?: 0)
        } else if (v === textView64) {
            // 单独购买
            getPresenter()!!.isGroupBuying = false
            getPresenter()!!.groupNo = ""
            getPresenter()?.useActivityPrice = false
            skuDialog?.showWithType(2,
                true,
                getPresenter()?.shopActivity?.activityId ?: 0)
        } else if (v === textView65) {
            // 我要开团
            getPresenter()!!.isGroupBuying = true
            getPresenter()!!.groupNo = ""
            getPresenter()?.useActivityPrice = false
            skuDialog?.setType(2, getPresenter()?.shopActivity?.activityId ?: 0)
        } else if (v === textView72) {
            redPackDialog?.show()
        } else if (v === textView77) {
            getPresenter()?.useActivityPrice = true
            skuDialog?.onHidden(true)
            skuDialog?.setType(2, getPresenter()?.shopActivity?.activityId ?: 0)
        } else if (v === textView91) {
            getPresenter()!!.groupNo = ""
            // This throws if skuDialog is null. It buys the selected SKU with a quantity of 1.
            getPresenter()?.buyNow(skuDialog!!.getSelectedModel(), 1)
        } else if (v === view29) {
            CatEvaluateActivity.start(this, 0, goodsId)
        } else if (v === view20) {
            val p = getPresenter() ?: return
            // Coupons are fetched on the first tap while allActivityData2 is empty. Later taps
            // reuse the loaded items. shopId falls back to 0 when the goods model has not arrived
            // yet.
            if (p.allActivityData2.isEmpty()) {
                p.loadCoupons(p.goodsModel?.shopId ?: 0L, true)
            } else {
                activityAdapter?.setCoupons(p.couponItems)
                activityAdapter?.show()
            }
        } else if (v === imageView5) {
            startActivityForResult(Intent(this, CartActivity::class.java), 35)
        } else if (v === textView43) {
            getPresenter()?.loadDemonstrations()
        } else if (v === textView44) {
            CustomerServiceUtils.openCustomerService(this)
        } else if (v === linearLayout37) {
            val p = getPresenter() ?: return
            // An empty activity list opens no dialog.
            if (p.currentAllActivityDtos2.isEmpty()) return
            showActivityDialog(p.currentAllActivityDtos2)
        }
    }

    /**
     * Timers and adapter countdowns are cancelled so their ticks stop updating views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer2?.cancel()
        groupBuyAdapter?.cancelTimers()
        spellRedPackAdapter?.cancelAllTimers()
        countDownTimer?.cancel()
        if (cartDialog != null) {
            cartDialog?.dismiss2()
            cartDialog = null
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onError() {
        setViewStatus(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderSubmitSuccessFul(event: OrderSubmitSuccessEvent?) {
        // The cart dialog is dismissed and dropped before reloading, so the next open builds it
        // from the refreshed goods data.
        if (cartDialog != null) {
            cartDialog?.dismiss2()
            cartDialog = null
        }
        loadGoodsData()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset every time the page returns to the foreground.
        Constants.enabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: RefreshGoodsEvent?) {
        // The previous selection is cleared before reloading, so it does not carry over to the new
        // data.
        getPresenter()?.clearSelection()
        loadGoodsData()
    }

    override fun showToast(msg: String) {
        ToastUtil.show(msg)
    }

    private fun reloadWhenLoggedIn() {
        runIfLoggedIn(true) { loadGoodsData() }
    }

    private fun playBonusAnimation() {
        // The GIF load is not started for an activity that is closing.
        if (isDestroyed || isFinishing) return
        ImageLoadUtil.loadGifWithCallback(
            this,
            "https://static.mall.example/bonus.gif",
            imageView93,
            object : ImageLoadUtil.AnimationCallback {
                override fun onStart() {
                    view94.visibility = View.GONE
                }

                override fun onEnd() {
                    // The end callback is not assumed to arrive on the main thread, so view
                    // changes are posted to it.
                    runOnUiThread {
                        view94.visibility = View.VISIBLE
                        // Stock is refreshed 3000 ms after the animation ends, once view94 is
                        // visible again.
                        imageView93.postDelayed({ refreshStockView() }, 3000L)
                    }
                }
            }
        )
    }

}
