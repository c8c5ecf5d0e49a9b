/*
 * Runs a goods detail screen: it reads the goods id, activity type and group number, then asks the
 * presenter for the shared data, the goods detail and the recommended goods. The presenter holds
 * the loaded goods model, the selected SKU and the selected activity, and updateBuyButtonState and
 * showActivityDialog read that state to enable buttons and mark choices. A scroll listener fades
 * in the top bar and picks the tab for the section in view. Tab clicks scroll to those same
 * sections. Related goods are shown in pages of three, with one indicator dot per page that
 * follows the pager.
 */
package vip.jpark.app.mall.ui.detail

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.baseui.widget.ScrollViewEx
import vip.jpark.app.common.bean.mall.GoodsRelevance
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.RouteUtils
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.mall.R
import vip.jpark.app.mall.adapter.GroupBuyAdapter
import vip.jpark.app.mall.adapter.SpellRedPackAdapter
import vip.jpark.app.mall.adapter.TabTitleAdapter
import vip.jpark.app.mall.bean.GoodIndicatorModel
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.dialog.GroupBuyDialog
import vip.jpark.app.mall.shop.SkuSelectListener
import vip.jpark.app.mall.widget.ActivitySelectDialog
import vip.jpark.app.mall.widget.GridPagerSnapHelper
import vip.jpark.app.mall.widget.HeaderSpacingDecoration
import vip.jpark.app.mall.widget.PagerGridLayoutManager

/**
 * ARouter opens this activity by this path, so callers that navigate by path must use the same
 * string.
 */
@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter>(), GoodsDetailView, View.OnClickListener, SkuSelectListener, StringCallback {

    /**
     * Count of leading banner pages that are videos; the image tab jumps to this index, so videos
     * must come before images in the banner.
     */
    private var videoCount: Int = 0
    private var currentTab: Int = 0
    /**
     * Set only from the GEM_SELECT_MODE intent extra; when true, the normal bottom bar is swapped
     * for the gem choose view.
     */
    private var isGemSelectMode: Boolean = false
    /**
     * Replaced by a new dialog each time showActivityDialog runs.
     */
    private var activityDialog: ActivitySelectDialog? = null
    /**
     * Passed to the presenter as a string for both the detail and the recommendation requests.
     */
    private var goodsId: Long = 0L
    private var couponType: Int = 0
    private var activityType: Int = 0
    private var groupBuyAdapter: GroupBuyAdapter? = null
    private var spellRedPackAdapter: SpellRedPackAdapter? = null
    private var redPackDialog: GroupBuyDialog? = null
    /**
     * Passed with activityType to loadGoodsDetail, and may be null.
     */
    private var groupNo: String? = null

    companion object

    /**
     * 初始化宝石选择模式
     */
    private fun initGemSelectMode() {
        if (intent != null) {
            isGemSelectMode = intent.getBooleanExtra("GEM_SELECT_MODE", false)
            // The views are changed only when the mode is on, so the normal bottom bar stays as
            // laid out otherwise.
            if (isGemSelectMode) {
                bottomBar.visibility = View.GONE
                gemChooseView.visibility = View.VISIBLE
                // Both choices select SKU item 0; only the right button shows the SKU dialog
                // first, and it does so before the selection is made.
                gemChooseView.setClick(View.OnClickListener { v ->
                    if (v.id == R.id.tvLeft) {
                        if (skuDialog != null) {
                            skuDialog?.selectItem(0)
                        }
                    } else if (v.id == R.id.tvRight) {
                        setSkuDialogShown(true)
                        if (skuDialog != null) {
                            skuDialog?.selectItem(0)
                        }
                    }
                })
            }
        }
    }

    private fun showRelevanceGoods(list: List<GoodsRelevance>) {
        val indicatorList = ArrayList<GoodIndicatorModel>()
        relevanceLayout.visibility = View.VISIBLE
        // Page count is the ceiling of size / 3, for example 7 goods give 7 / 3 = 2 plus 1 for the
        // remainder, so 3 pages, while 6 give 2. An empty list gives no dots, but the layout is
        // still made visible.
        val size = list.size
        // three goods per page
        var pageCount = size / 3
        if (size % 3 != 0) {
            pageCount++
        }
        for (i in 0 until pageCount) {
            // Only the first dot starts selected; after that the page listener in initRv moves the
            // selection as pages change.
            indicatorList.add(GoodIndicatorModel(i == 0))
        }
        relevanceAdapter.setNewData(list)
        indicatorAdapter.setNewData(indicatorList)
        rvRelevance.adapter = relevanceAdapter
        rvIndicator.adapter = indicatorAdapter
        relevanceAdapter.setOnItemClickListener { _, _, position ->
            val item = relevanceAdapter.getItem(position)
            if (item != null) {
                // Opens the related item with its own relevanceId and activityType, not the values
                // of the current goods.
                RouteUtils.openGoodsDetail(item.relevanceId, item.activityType, this, 0, 0, "")
            }
        }
    }

    private fun initScrollListener() {
        // The bar height is 46dp in pixels. Each section threshold below subtracts it and the
        // status bar height, so a section counts as reached once its top slides under the bar.
        val titleBarHeight = ScreenUtils3.dp2px(mContext, 46f).toFloat()
        val statusBarHeight = ScreenUtils.getStatusBarHeight(mContext)
        val childAt = scrollView.getChildAt(0)
        scrollView.setListener(object : ScrollViewEx.OnScrollChangedListener {
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                val scrollY = y.toFloat()
                // fade in the title bar within its own height
                if (scrollY < titleBarHeight) {
                    // Alpha is the share of the bar height scrolled. For example, with a 138px bar
                    // and scrollY 69 it is 0.5. The clamp keeps negative values from overscroll at
                    // 0.
                    var alpha = scrollY / titleBarHeight
                    if (alpha < 0) {
                        alpha = 0f
                    } else if (alpha > 1) {
                        alpha = 1f
                    }
                    // The tab indicator is removed while fully transparent, so it is not shown
                    // over the banner at the top.
                    if (alpha == 0f) {
                        tabIndicator.visibility = View.GONE
                    } else {
                        tabIndicator.visibility = View.VISIBLE
                    }
                    // The _bg icon set is used while the bar is still fading. Past the bar height
                    // the plain set is used with full alpha. Both sets are reapplied on every
                    // scroll event.
                    ivBack.setImageResource(R.drawable.back_bg)
                    throughView.setImageResource(R.drawable.ic_through_bg)
                    ivCart.setImageResource(R.drawable.ic_mall_detail_cart_bg)
                    tabIndicator.alpha = alpha
                    topBarBackground.alpha = alpha
                } else {
                    tabIndicator.visibility = View.VISIBLE
                    tabIndicator.alpha = 1f
                    topBarBackground.alpha = 1f
                    ivBack.setImageResource(R.drawable.back)
                    throughView.setImageResource(R.drawable.ic_through)
                    ivCart.setImageResource(R.drawable.ic_mall_detail_cart)
                }
                // select the tab of the section that is scrolled into view
                if (scrollY < goodsDetailView.top - goodsDetailView.paddingTop - goodsDetailView.paddingBottom - titleBarHeight - statusBarHeight) {
                    forwardIndicatorIndex(0)
                } else if (scrollY > goodsDetailView.top - goodsDetailView.paddingTop - goodsDetailView.paddingBottom - titleBarHeight - statusBarHeight
                    && scrollY < recommendLayout.top - titleBarHeight - statusBarHeight
                ) {
                    forwardIndicatorIndex(1)
                } else if (scrollY > recommendView.top - titleBarHeight - statusBarHeight) {
                    forwardIndicatorIndex(2)
                } else {
                    // When the content is too short for the recommend view to reach the bar,
                    // reaching the very bottom (viewport bottom equal to the content height) still
                    // selects the last tab.
                    val bottom = scrollView.height + scrollView.scrollY
                    if (bottom == childAt.height) {
                        forwardIndicatorIndex(2)
                    }
                }
            }
        })
    }

    private fun initBannerTabs() {
        // The video tab starts selected. Its click goes to page 0 only when videos exist. The
        // image tab's click jumps to the first image only when both videos and images exist.
        updateTabSelection(false, true, R.color.t_333333, R.color.white)
        tvVideo.setOnClickListener {
            updateTabSelection(false, true, R.color.t_333333, R.color.white)
            if (videoCount != 0) {
                banner.setCurrentItem(0)
            }
        }
        tvImage.setOnClickListener {
            updateTabSelection(true, false, R.color.white, R.color.t_333333)
            if (videoCount != 0 && imageCount != 0) {
                banner.setCurrentItem(videoCount)
            }
        }
    }

    private fun showActivityDialog(list: List<ShopGoodsActivityDtos>) {
        for (dtos in list) {
            // Marks each entry by comparing its activityId with the presenter's selected id, so
            // reopening the dialog shows the last choice.
            dtos.isSelect = presenter?.selectedActivityId == dtos.activityId
        }
        activityDialog = ActivitySelectDialog(this, list, presenter?.selectedSku)
        activityDialog?.show()
        activityDialog?.setOnActivitySelectListener(object : ActivitySelectDialog.OnActivitySelectListener {
            override fun onActivitySelected(model: ShopGoodsActivityDtos) {
                // The presenter records the choice before the view refreshes the activity info, so
                // that refresh reads the new selection.
                presenter?.selectActivity(model)
                forwardActivityInfo(model)
            }
        })
    }

    /**
     * The scroll offsets use the same bar and status bar subtraction as initScrollListener, so
     * after a tab click the scroll listener maps the new position to the same index. The index is
     * also forwarded directly.
     */
    private fun initTabNavigator() {
        val navigator = CommonNavigator(this)
        val adapter = TabTitleAdapter(mContext, tabIndicator, object : TabTitleAdapter.OnTabClickListener {
            override fun onTabClick(index: Int) {
                when (index) {
                    0 -> scrollView.scrollTo(0, 0)
                    1 -> scrollView.scrollTo(
                        0,
                        goodsDetailView.top - ScreenUtils3.dp2px(mContext, 46f) - ScreenUtils.getStatusBarHeight(mContext)
                    )
                    2 -> scrollView.scrollTo(
                        0,
                        recommendView.top - ScreenUtils3.dp2px(mContext, 46f) - ScreenUtils.getStatusBarHeight(mContext)
                    )
                }
                forwardIndicatorIndex(index)
            }
        })
        navigator.setScrollPivotX(0.25f)
        navigator.setAdapter(adapter)
        // Adjust mode lets the tab titles share the navigator width instead of scrolling.
        navigator.setAdjustMode(true)
        tabIndicator.setNavigator(navigator)
    }

    private fun initRv() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvDetail.layoutManager = manager
        // Nested scrolling is off so the outer scroll view does all scrolling, and the section
        // offsets it tracks stay valid.
        rvDetail.isNestedScrollingEnabled = false
        rvDetail.adapter = detailAdapter
        rvRecommend.layoutManager = GridLayoutManager(this, 3)
        rvRecommend.addItemDecoration(HeaderSpacingDecoration(this))
        rvRecommend.adapter = recommendAdapter
        val pagerManager = PagerGridLayoutManager(1, 3, 1)
        rvRelevance.layoutManager = pagerManager
        GridPagerSnapHelper().attachToRecyclerView(rvRelevance)
        rvIndicator.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Maps the pager's page index to the selected indicator dot, matching the one dot per page
        // built in showRelevanceGoods.
        pagerManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSelect(pageIndex: Int) {
                indicatorAdapter.setSelectedPosition(pageIndex)
            }

            override fun onPageSizeChanged(pageSize: Int) {}
        })
    }

    private fun loadData() {
        // The three requests are started together and each depends only on goodsId, activityType
        // and groupNo.
        presenter?.loadCommonData()
        presenter?.loadGoodsDetail(goodsId.toString(), activityType, groupNo)
        presenter?.loadRecommendGoods(goodsId.toString(), 1, 20, 0)
    }

    /**
     * 根据上架状态、活动类型和库存刷新购买按钮
     */
    private fun updateBuyButtonState() {
        val goodsPresenter = presenter
        // Nothing changes when the presenter or the selected SKU is missing, so the buttons keep
        // their last state until a SKU is chosen.
        if (goodsPresenter != null && goodsPresenter.selectedSku != null) {
            if (goodsPresenter.goodsModel != null) {
                // The delisted check comes first and returns, so no stock branch below can
                // re-enable the cart and buy buttons. A missing goods model skips this check.
                if (!goodsPresenter.goodsModel!!.putaway) {
                    tvStockHint.text = "\u5546\u54c1\u5df2\u7ecf\u4e0b\u67b6\u5566"
                    tvStockHint.visibility = View.VISIBLE
                    btnAddCart.isEnabled = false
                    btnBuyNow.isEnabled = false
                    btnAddCart.alpha = 0.3f
                    btnBuyNow.alpha = 0.3f
                    return
                }
            }
            // The branch follows the presenter's activityType, not this activity's field, and each
            // branch changes only the buttons it sets. A disabled button is dimmed to alpha 0.3
            // and an enabled one is set back to 1.0.
            when (goodsPresenter.activityType) {
                3 -> {
                    // Buying alone depends on the normal stock, group buying on activityStock.
                    if (goodsPresenter.selectedSku!!.stock <= 0L) {
                        tvStockHint.text = "\u5df2\u552e\u7f44"
                        tvStockHint.visibility = View.VISIBLE
                        tvAloneBuy.isEnabled = false
                        tvAloneBuy.alpha = 0.3f
                    } else {
                        tvStockHint.visibility = View.GONE
                        tvAloneBuy.isEnabled = true
                        tvAloneBuy.alpha = 1.0f
                    }
                    // This check is independent of the one above, so the stock hint can be hidden
                    // while group buying is still disabled.
                    if (goodsPresenter.selectedSku!!.activityStock <= 0L) {
                        tvGroupBuy.isEnabled = false
                        tvGroupBuy.alpha = 0.3f
                    } else {
                        tvGroupBuy.isEnabled = true
                        tvGroupBuy.alpha = 1.0f
                    }
                }
                4 -> {
                    // Only activityStock is checked here; the normal stock does not affect
                    // tvSeckillBuy.
                    if (goodsPresenter.selectedSku!!.activityStock <= 0L) {
                        tvStockHint.text = "\u5df2\u552e\u7f44"
                        tvStockHint.visibility = View.VISIBLE
                        tvSeckillBuy.isEnabled = false
                        tvSeckillBuy.alpha = 0.3f
                    } else {
                        tvStockHint.visibility = View.GONE
                        tvSeckillBuy.isEnabled = true
                        tvSeckillBuy.alpha = 1.0f
                    }
                }
                5 -> {
                    // Uses the normal stock for the cart and buy-now buttons, the same as the
                    // default branch.
                    if (goodsPresenter.selectedSku!!.stock <= 0L) {
                        tvStockHint.text = "\u5df2\u552e\u7f44"
                        tvStockHint.visibility = View.VISIBLE
                        btnAddCart.isEnabled = false
                        btnBuyNow.isEnabled = false
                        btnAddCart.alpha = 0.3f
                        btnBuyNow.alpha = 0.3f
                    } else {
                        tvStockHint.visibility = View.GONE
                        btnAddCart.isEnabled = true
                        btnBuyNow.isEnabled = true
                        btnAddCart.alpha = 1.0f
                        btnBuyNow.alpha = 1.0f
                    }
                }
                6 -> {
                    if (goodsPresenter.selectedSku!!.stock <= 0L) {
                        tvStockHint.text = "\u5df2\u552e\u7f44"
                        tvStockHint.visibility = View.VISIBLE
                        btnAddCart.isEnabled = false
                        btnBuyNow.isEnabled = false
                        btnAddCart.alpha = 0.3f
                        btnBuyNow.alpha = 0.3f
                    } else {
                        tvStockHint.visibility = View.GONE
                        btnBuyNow.isEnabled = true
                        btnBuyNow.alpha = 1.0f
                    }
                }
                10 -> {
                    // Uses activityStock, and only tvActivityBuy is updated.
                    if (goodsPresenter.selectedSku!!.activityStock <= 0L) {
                        tvStockHint.text = "\u5df2\u552e\u7f44"
                        tvStockHint.visibility = View.VISIBLE
                        tvActivityBuy.isEnabled = false
                        tvActivityBuy.alpha = 0.3f
                    } else {
                        tvStockHint.visibility = View.GONE
                        tvActivityBuy.isEnabled = true
                        tvActivityBuy.alpha = 1.0f
                    }
                }
                else -> {
                    // Any type not listed above falls back to the normal stock rule for the cart
                    // and buy-now buttons.
                    if (goodsPresenter.selectedSku!!.stock <= 0L) {
                        tvStockHint.text = "\u5df2\u552e\u7f44"
                        tvStockHint.visibility = View.VISIBLE
                        btnAddCart.isEnabled = false
                        btnBuyNow.isEnabled = false
                        btnAddCart.alpha = 0.3f
                        btnBuyNow.alpha = 0.3f
                    } else {
                        tvStockHint.visibility = View.GONE
                        btnAddCart.isEnabled = true
                        btnBuyNow.isEnabled = true
                        btnAddCart.alpha = 1.0f
                        btnBuyNow.alpha = 1.0f
                    }
                }
            }
        }
    }

}
