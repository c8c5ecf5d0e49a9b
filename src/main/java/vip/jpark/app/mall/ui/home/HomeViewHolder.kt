/*
 * Builds the mall home body by inflating layout_home_holder into itself, then filling sections
 * such as hot search, group buy, snatch, voucher and banner from data passed to its public show
 * and set methods. All three constructors run the same setup: inflate first, then wire clicks and
 * the horizontal RecyclerViews, so a change belongs in each of them. onClick dispatches clicks by
 * view id. SnatchScrollListener shares snatchLayoutManager and calls layoutSnatchItems to resize
 * snatch items while scrolling. showSnatch keeps one CountDownTimer, which posts
 * SnatchCountdownFinishEvent when it runs out.
 */
package vip.jpark.app.mall.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.bgabanner.BGABanner

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.math.BigDecimal
import java.text.ParseException
import java.util.ArrayList

import kotlin.math.abs

import kotlinx.android.synthetic.main.layout_home_holder.view.*

import org.greenrobot.eventbus.EventBus

import vip.jpark.app.baseui.ui.webview.WebAPPActivity
import vip.jpark.app.common.bean.LableBean
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.DateUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.RouteUtils
import vip.jpark.app.common.uitls.SpanUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.bean.SnatchCountdownFinishEvent
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.im.ModuleEntry
import vip.jpark.app.im.RoomNavigator
import vip.jpark.app.callback2.LoadListener
import vip.jpark.app.cache.DataCache
import vip.jpark.app.mall.MallDrawables
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.adapter.GroupBuyHomeAdapter
import vip.jpark.app.mall.adapter.HotLiveAdapter
import vip.jpark.app.mall.adapter.HotLiveGoodsAdapter
import vip.jpark.app.mall.adapter.HotSearchAdapter
import vip.jpark.app.mall.adapter.SnatchAdapter1
import vip.jpark.app.mall.bean.RecomSkuItem
import vip.jpark.app.mall.bean.SnatchTimeDto
import vip.jpark.app.mall.bean.VoucherModel
import vip.jpark.app.mall.custom.GemCustomEntranceActivity
import vip.jpark.app.mall.o2o.view.O2OEntranceActivity
import vip.jpark.app.mall.ui.BuyInTimeDetailActivity
import vip.jpark.app.mall.ui.GroupBuyActivity
import vip.jpark.app.mall.ui.GroupListActivity
import vip.jpark.app.mall.ui.MallEntranceActivity
import vip.jpark.app.mall.ui.SearchListActivity
import vip.jpark.app.mall.ui.category.CategoryActivity
import vip.jpark.app.mall.ui.secret.WindowActivity

/**
 * Acts as its own click listener: bindClickListeners registers this for sixteen views, and onClick
 * picks the action from the view id.
 */
class HomeViewHolder : LinearLayout, View.OnClickListener {
    private val hotSearchAdapter: HotSearchAdapter
    private val groupBuyAdapter: GroupBuyHomeAdapter
    /**
     * Internal so SnatchScrollListener can find the first visible snatch item; it is the same
     * manager that is set on snatchRv.
     */
    internal val snatchLayoutManager: LinearLayoutManager
    private val hotLiveAdapter: HotLiveAdapter
    /**
     * Internal so HotLiveGoodsClickListener can read the tapped item's shopId from this adapter's
     * data.
     */
    internal val hotLiveGoodsAdapter: HotLiveGoodsAdapter
    /**
     * Assigned only through setCurrentActivity and read by the banner click handler, so it must be
     * set before a banner item is tapped or the lateinit access throws.
     */
    lateinit var activity: Activity
    /**
     * Filled by setLabel; entries 0, 1 and 2 back the moneyGem, stoneGem and activityGem
     * shortcuts, and it stays null until setLabel is called.
     */
    private var labelList: List<LableBean>? = null
    /**
     * The running snatch countdown, if any; startCountDown replaces it and cancelCountDown clears
     * it, so at most one timer is held.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds from the server's current time to the countdown target, written by
     * startCountDown and used to size the timer.
     */
    private var remainingMillis: Long = 0

    /**
     * Inflating with attachToRoot true must come before bindClickListeners and the RecyclerView
     * setup, because the synthetic view properties look up the inflated children. snatchRv gets no
     * adapter here; showSnatch binds a new SnatchAdapter1 on each call.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(
            MallLayouts.layout_home_holder,
            this, true
        )
        bindClickListeners()
        recyclerView_hot.layoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        recyclerView_hot.setHasFixedSize(true)
        hotSearchAdapter = HotSearchAdapter()
        recyclerView_hot.adapter = hotSearchAdapter
        viewPager.setIndicatorLayout(indicatorLl)
        groupBuyAdapter = GroupBuyHomeAdapter()
        groupbuyRv.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        groupbuyRv.isFocusable = false
        groupBuyAdapter.bindToRecyclerView(groupbuyRv)
        snatchLayoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        snatchRv.layoutManager = snatchLayoutManager
        // The 5dp gap added after each item, plus a dimmed item width of the base width minus 5dp,
        // makes every dimmed slot exactly one base width wide, and the snapping in
        // SnatchScrollListener steps by that width.
        snatchRv.addItemDecoration(SnatchItemSpacing())
        snatchRv.isFocusable = false
        liveRecyclerView.layoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        liveRecyclerView.addItemDecoration(LiveItemSpacing(this))
        liveRecyclerView.isFocusable = false
        hotLiveAdapter = HotLiveAdapter()
        liveRecyclerView.adapter = hotLiveAdapter
        liveGoodsRlv.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        liveGoodsRlv.isFocusable = false
        liveGoodsRlv.addItemDecoration(LiveGoodsItemSpacing(this))
        hotLiveGoodsAdapter = HotLiveGoodsAdapter()
        hotLiveGoodsAdapter.setOnItemClickListener(HotLiveGoodsClickListener(this))
        hotLiveGoodsAdapter.bindToRecyclerView(liveGoodsRlv)
        // setOnScrollListener fills RecyclerView's single legacy listener slot, so a second call
        // would replace this listener instead of adding another one.
        snatchRv.setOnScrollListener(SnatchScrollListener(this))
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML
     * attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(
            MallLayouts.layout_home_holder,
            this, true
        )
        bindClickListeners()
        recyclerView_hot.layoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        recyclerView_hot.setHasFixedSize(true)
        hotSearchAdapter = HotSearchAdapter()
        recyclerView_hot.adapter = hotSearchAdapter
        viewPager.setIndicatorLayout(indicatorLl)
        groupBuyAdapter = GroupBuyHomeAdapter()
        groupbuyRv.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        groupbuyRv.isFocusable = false
        groupBuyAdapter.bindToRecyclerView(groupbuyRv)
        snatchLayoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        snatchRv.layoutManager = snatchLayoutManager
        snatchRv.addItemDecoration(SnatchItemSpacing())
        snatchRv.isFocusable = false
        liveRecyclerView.layoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        liveRecyclerView.addItemDecoration(LiveItemSpacing(this))
        liveRecyclerView.isFocusable = false
        hotLiveAdapter = HotLiveAdapter()
        liveRecyclerView.adapter = hotLiveAdapter
        liveGoodsRlv.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        liveGoodsRlv.isFocusable = false
        liveGoodsRlv.addItemDecoration(LiveGoodsItemSpacing(this))
        hotLiveGoodsAdapter = HotLiveGoodsAdapter()
        hotLiveGoodsAdapter.setOnItemClickListener(HotLiveGoodsClickListener(this))
        hotLiveGoodsAdapter.bindToRecyclerView(liveGoodsRlv)
        snatchRv.setOnScrollListener(SnatchScrollListener(this))
    }

    /**
     * Same setup again, for inflation with a default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(
            MallLayouts.layout_home_holder,
            this, true
        )
        bindClickListeners()
        recyclerView_hot.layoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        recyclerView_hot.setHasFixedSize(true)
        hotSearchAdapter = HotSearchAdapter()
        recyclerView_hot.adapter = hotSearchAdapter
        viewPager.setIndicatorLayout(indicatorLl)
        groupBuyAdapter = GroupBuyHomeAdapter()
        groupbuyRv.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        groupbuyRv.isFocusable = false
        groupBuyAdapter.bindToRecyclerView(groupbuyRv)
        snatchLayoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        snatchRv.layoutManager = snatchLayoutManager
        snatchRv.addItemDecoration(SnatchItemSpacing())
        snatchRv.isFocusable = false
        liveRecyclerView.layoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        liveRecyclerView.addItemDecoration(LiveItemSpacing(this))
        liveRecyclerView.isFocusable = false
        hotLiveAdapter = HotLiveAdapter()
        liveRecyclerView.adapter = hotLiveAdapter
        liveGoodsRlv.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        liveGoodsRlv.isFocusable = false
        liveGoodsRlv.addItemDecoration(LiveGoodsItemSpacing(this))
        hotLiveGoodsAdapter = HotLiveGoodsAdapter()
        hotLiveGoodsAdapter.setOnItemClickListener(HotLiveGoodsClickListener(this))
        hotLiveGoodsAdapter.bindToRecyclerView(liveGoodsRlv)
        snatchRv.setOnScrollListener(SnatchScrollListener(this))
    }

    /**
     * 初始化组件的点击事件监听。
     */
    fun bindClickListeners() {
        snatchTitle.setOnClickListener(this)
        moreTv.setOnClickListener(this)
        mallLabel.setOnClickListener(this)
        xiaogeLabel.setOnClickListener(this)
        gemLabel.setOnClickListener(this)
        designerLabel.setOnClickListener(this)
        categoryTv.setOnClickListener(this)
        liveTv.setOnClickListener(this)
        moneyGem.setOnClickListener(this)
        stoneGem.setOnClickListener(this)
        activityGem.setOnClickListener(this)
        moreNew.setOnClickListener(this)
        userLly.setOnClickListener(this)
        featureLly.setOnClickListener(this)
        dlyLly.setOnClickListener(this)
        categoryLly.setOnClickListener(this)
    }

    /**
     * Shows the group buy section and sets its label click. Each call replaces the adapter data
     * and both click handlers.
     */
    fun showGroupBuy(groupBuyList: List<GroupBuyGoodsBean>) {
        groupLabel.visibility = VISIBLE
        groupLabel.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    GroupListActivity::class.java
                )
            )
        }
        // Caps the row at eight goods: a list of 12 shows entries 0 to 7, and a list of 5 shows
        // all five.
        if (groupBuyList.size > 8) {
            val homeList: MutableList<GroupBuyGoodsBean> =
                ArrayList()
            for (i in 0..7) {
                homeList.add(groupBuyList[i])
            }
            groupBuyAdapter.setNewData(homeList)
        } else {
            groupBuyAdapter.setNewData(groupBuyList)
        }
        groupBuyAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            // A tap on the image checks the goods with activityType 3, and goods whose activityId
            // is 0 ignore the tap. Indexing groupBuyList by adapter position is valid because the
            // shown items are its first entries, in the same order.
            if (id == MallViewIds.ll_img) {
                if (groupBuyList[position].activityId != 0) {
                    jumpToActivityGoods(
                        groupBuyList[position].activityId, groupBuyList[position].shopGoodsId,
                        3
                    )
                }
            } else if (id == MallViewIds.ll_groupbug_item) {
                context.startActivity(
                    Intent(context, GroupListActivity::class.java)
                )
            }
        }
    }

    fun hideGroupLabel() {
        groupLabel.visibility = GONE
    }

    /**
     * Also called from startCountDown when no time remains.
     */
    fun hideSnatch() {
        snatchLabel.visibility = GONE
    }

    fun setCurrentActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * View ids not listed here do nothing. featureLly, dlyLly and gemLabel all open
     * GemCustomEntranceActivity, and categoryLly and categoryTv both open CategoryActivity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            MallViewIds.userLly -> context.startActivity(
                Intent(
                    context,
                    WindowActivity::class.java
                )
            )
            MallViewIds.featureLly -> context.startActivity(
                Intent(
                    context,
                    GemCustomEntranceActivity::class.java
                )
            )
            MallViewIds.dlyLly -> context.startActivity(
                Intent(
                    context,
                    GemCustomEntranceActivity::class.java
                )
            )
            MallViewIds.categoryLly -> context.startActivity(
                Intent(
                    context,
                    CategoryActivity::class.java
                )
            )
            // snatchId comes from the latest showSnatch call and is appended to the web page
            // address.
            MallViewIds.snatchTitle ->                 //跳抢购页面
                WebAPPActivity.startWithIntTitle(
                    context,
                    MallDrawables.web_snatch_bg,
                    MallDrawables.web_snatch_title,
                    MallDrawables.ic_snatch_share,
                    ApiUrls.getWebUrl() + "jpark-h5-shop/#/spikeApp?type=0&snatchId=" + snatchId
                )
            // Both ids open the live list, but only once DataCache passes the RoomNavigator
            // service to onLoaded.
            MallViewIds.moreTv, MallViewIds.liveTv -> {
                DataCache.fetch(RoomNavigator::class.java,
                    object : LoadListener<RoomNavigator> {
                        override fun onLoaded(service: RoomNavigator) {
                            service.openLiveList(context, null, 0)
                        }
                    })
            }
            MallViewIds.mallLabel -> context.startActivity(
                Intent(
                    context,
                    MallEntranceActivity::class.java
                )
            )
            MallViewIds.xiaogeLabel ->                 //跳o2o页面
                context.startActivity(
                    Intent(
                        context,
                        O2OEntranceActivity::class.java
                    )
                )
            MallViewIds.gemLabel -> context.startActivity(
                Intent(
                    context,
                    GemCustomEntranceActivity::class.java
                )
            )
            MallViewIds.categoryTv -> context.startActivity(
                Intent(
                    context,
                    CategoryActivity::class.java
                )
            )
            // The same deferred pattern: the ModuleEntry service opens its page when DataCache
            // hands it over.
            MallViewIds.designerLabel -> {
                DataCache.fetch(ModuleEntry::class.java, object : LoadListener<ModuleEntry> {
                    override fun onLoaded(service: ModuleEntry) {
                        service.open(context, null)
                    }
                })
            }
            // Appends the cached user token to the headline page address.
            MallViewIds.moreNew ->                 //跳转头条
                WebAPPActivity.startWithStringTitle(context,
                    MallDrawables.home_jpark_head, "JPARK头条", ApiUrls.getWebUrl() +
                    "jpark-webapp/#/headlineHome?type=2&token=" + UserCache.getInstance().token)
            // The three label shortcuts use labelList entries 0, 1 and 2. Each one returns early
            // unless setLabel supplied enough entries; with two labels, for example, stoneGem
            // works but activityGem does nothing.
            MallViewIds.moneyGem -> {
                if (labelList == null || labelList!!.size == 0) {
                    return
                }
                SearchListActivity.startWithLabel(
                    context, "",
                    Constants.MODE_FULL, labelList!![0].labelId, labelList!![0].labelName
                )
            }
            MallViewIds.stoneGem -> {
                if (labelList == null || labelList!!.size < 2) {
                    return
                }
                SearchListActivity.startWithLabel(
                    context, "",
                    Constants.MODE_FULL, labelList!![1].labelId, labelList!![1].labelName
                )
            }
            MallViewIds.activityGem -> {
                if (labelList == null || labelList!!.size < 3) {
                    return
                }
                SearchListActivity.startWithLabel(
                    context, "",
                    Constants.MODE_FULL, labelList!![2].labelId, labelList!![2].labelName
                )
            }
        }
    }

    /**
     * A null list keeps the hot searches already shown.
     */
    fun setHotSearch(list: List<String>?) {
        if (list == null) return
        hotSearchAdapter.setNewData(list)
    }

    fun setLabel(label: List<LableBean>) {
        labelList = label
    }

    /**
     * Interpolates top margin, width and height between the enlarged and the normal item size by [ratio].
     */
    private fun scaleSnatchItem(
        position: Int,
        toPaddingTop: Int,
        fromPaddingTop: Int,
        ratio: Float
    ) {
        val view: View? =
            snatchRv.layoutManager?.findViewByPosition(position)
        if (view != null) {
            // Shows the quick buy part and hides the old price, as for an enlarged item.
            view.findViewById<View>(MallViewIds.ll_quick_buy)?.alpha = 1F
            view.findViewById<View>(MallViewIds.oldPriceTv)?.alpha = 0F
            val params =
                view.layoutParams as RecyclerView.LayoutParams
            // Base slot width is the screen width less 65dp, split four ways; if the screen is
            // 1080 px and dp2px(65F) is 195, this gives (1080 - 195) / 4 = 221.
            val width = (ScreenUtils.getScreenWidth(context) - ScreenUtils3.dp2px(65F)) / 4
            // At ratio 0 the margin is toPaddingTop, and at |ratio| 1 it is fromPaddingTop; with
            // 45 and 165 px, ratio -0.5 gives 45 + 60 = 105.
            params.topMargin = (toPaddingTop - (toPaddingTop - fromPaddingTop) * abs(ratio)).toInt()
            // Stores the dimmed width first so the next line can blend from it: with base 221 and
            // 3 px per dp, the width runs from 266 at ratio 0 to 206 at |ratio| 1, and is 236 at
            // -0.5.
            params.width = width - ScreenUtils3.dp2px(5F)
            params.width =
                (width + ScreenUtils3.dp2px(15F) - (width + ScreenUtils3.dp2px(15F) - params.width) * abs(ratio)).toInt()
            // Height blends in the same way, from width*113/70 + 30dp down to width*113/70 - 10dp;
            // with width 221 and 3 px per dp, that is 356 + 90 = 446 down to 356 - 30 = 326.
            params.height =
                (width * 113 / 70 + ScreenUtils3.dp2px(30F) - (width * 113 / 70 + ScreenUtils3.dp2px(30F) - (width * 113 / 70 - ScreenUtils3.dp2px(
                    10F
                ))) * abs(ratio)).toInt()
            view.layoutParams = params
        }
    }

    /**
     * Records dto.id for the title click and binds a fresh adapter. Item taps check the goods with
     * activityType 4, using dto.id as the activity id, so dto.id must parse as an Int or toInt
     * throws NumberFormatException.
     */
    fun showSnatch(data: List<RecomSkuItem>, dto: SnatchTimeDto) {
        snatchId = dto.id
        val adapter = SnatchAdapter1(data)
        adapter.bindToRecyclerView(snatchRv)
        adapter.setOnItemClickListener { _, _, position ->
            jumpToActivityGoods(
                dto.id.toInt(),
                data[position].shopId.toInt(),
                4
            )
        }
        // isEnd picks the countdown. "0" counts down to startTime over the pre-buy background, and
        // "1" counts down to endTime over the limited-time background. "2", any other value or
        // null hide the section.
        if (dto.isEnd != null) {
            when (dto.isEnd) {
                "0" -> {
                    snatchLabel.visibility = VISIBLE
                    bgIv.setImageResource(MallDrawables.ic_pre_buy_in_time)
                    startCountDown(dto.currentTime, dto.startTime)
                }
                "1" -> {
                    snatchLabel.visibility = VISIBLE
                    bgIv.setImageResource(MallDrawables.home_limited_time)
                    startCountDown(dto.currentTime, dto.endTime)
                }
                "2" -> {
                    snatchLabel.visibility = GONE
                }
                else -> {
                    snatchLabel.visibility = GONE
                }
            }
        } else {
            snatchLabel.visibility = GONE
        }
    }

    /**
     * Small state: quick buy hidden, old price shown, width of the base minus 5dp, height of
     * base*113/70 minus 10dp, and the given top margin. Positions with no attached view are
     * skipped.
     */
    private fun dimSnatchItem(
        position: Int,
        paddingTop: Int
    ) {
        val view: View? =
            snatchRv.layoutManager?.findViewByPosition(position)
        if (view != null) {
            view.findViewById<View>(MallViewIds.ll_quick_buy)?.alpha = 0F
            view.findViewById<View>(MallViewIds.oldPriceTv)?.alpha = 1F
            val params =
                view.layoutParams as RecyclerView.LayoutParams
            val width = (ScreenUtils.getScreenWidth(context) - ScreenUtils3.dp2px(65F)) / 4
            params.width = width - ScreenUtils3.dp2px(5F)
            params.height = width * 113 / 70 - ScreenUtils3.dp2px(10F)
            params.topMargin = paddingTop
            view.layoutParams = params
        }
    }

    /**
     * Large state, the opposite of dimSnatchItem: quick buy shown, old price hidden, width of the
     * base plus 15dp, height of base*113/70 plus 30dp. Positions with no attached view are
     * skipped.
     */
    private fun highlightSnatchItem(
        position: Int,
        paddingTop: Int
    ) {
        val view: View? =
            snatchRv.layoutManager?.findViewByPosition(position)
        if (view != null) {
            view.findViewById<View>(MallViewIds.ll_quick_buy)?.alpha = 1F
            view.findViewById<View>(MallViewIds.oldPriceTv)?.alpha = 0F
            val params =
                view.layoutParams as RecyclerView.LayoutParams
            val width = (ScreenUtils.getScreenWidth(context) - ScreenUtils3.dp2px(65F)) / 4
            params.width = width + ScreenUtils3.dp2px(15F)
            params.height = width * 113 / 70 + ScreenUtils3.dp2px(30F)
            params.topMargin = paddingTop
            view.layoutParams = params
        }
    }

    /**
     * Stops the timer so its onFinish never posts the finish event. It does nothing when no timer
     * is held.
     */
    fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Only the first voucher is shown. An empty list or a blank amount hides couponInfo and shows
     * hasCouponIv instead.
     */
    fun showVoucher(voucherList: List<VoucherModel>) {
        if (voucherList.size > 0) {
            couponInfo.visibility = VISIBLE
            hasCouponIv.visibility = GONE
            val model = voucherList[0]
            if (StringUtils.isNotBlank(model.acount)) {
                // The sign is appended with size 28. The amount gets size 88 when it is longer
                // than three characters and 100 otherwise, so "1000" uses 88 and "500" uses 100.
                if (model.acount.length > 3) {
                    val utils = SpanUtils.with(price)
                    utils.append("￥")
                    utils.setFontSize(28)
                    utils.append(model.acount)
                    utils.setFontSize(88)
                    utils.create()
                } else {
                    val utils = SpanUtils.with(price)
                    utils.append("￥")
                    utils.setFontSize(28)
                    utils.append(model.acount)
                    utils.setFontSize(100)
                    utils.create()
                }
                timeTv.text = "有效期 " + model.time
            } else {
                couponInfo.visibility = GONE
                hasCouponIv.visibility = VISIBLE
            }
        } else {
            couponInfo.visibility = GONE
            hasCouponIv.visibility = VISIBLE
        }
    }

    /**
     * Called by SnatchScrollListener.onScrolled with the first visible position and its scroll
     * ratio. Three items from that position are dimmed with a 55dp top margin, the fourth blends
     * by ratio, and the fifth is enlarged with a 15dp margin; later items are left as they are.
     * When the first item has scrolled fully off, the fourth has reached the dimmed state, so the
     * next call with position + 1 carries on without a jump.
     */
    internal fun layoutSnatchItems(position: Int, ratio: Float) {
        val fromPaddingTop = ScreenUtils3.dp2px(55F)
        val toPaddingTop = ScreenUtils3.dp2px(15F)
        dimSnatchItem(position, fromPaddingTop)
        dimSnatchItem(position + 1, fromPaddingTop)
        dimSnatchItem(position + 2, fromPaddingTop)
        scaleSnatchItem(position + 3, toPaddingTop, fromPaddingTop, ratio)
        highlightSnatchItem(position + 4, toPaddingTop)
    }

    /**
     * Sends a GET request carrying the three values, and opens a page only in onSuccess. Type 3
     * opens GroupBuyActivity with shopId, and type 4 opens BuyInTimeDetailActivity with shopId and
     * activityId; any other type opens nothing. No failure callback is overridden here.
     */
    fun jumpToActivityGoods(activityId: Int, shopId: Int, activityType: Int) {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/checkActivityGoods")
        request.setContext(context)
        request.addParam("activityId", activityId)
        request.addParam("shopId", shopId)
        request.addParam("activityType", activityType)
        request.execute(object : CallbackBase<Any>() {
            override fun onSuccess(data: Any?) {
                when (activityType) {
                    3 -> {
                        GroupBuyActivity.launch(context, shopId.toLong())
                    }
                    4 -> {
                        BuyInTimeDetailActivity.start(
                            context,
                            shopId.toLong(), activityId.toString()
                        )
                    }
                }
            }
        })
    }

    /**
     * Parses both times with DateUtils and counts down their difference. If either parse returns
     * null, this throws a NullPointerException, which the ParseException handler does not catch.
     * For example, a target five minutes after date1 gives 300000 ms and ticks about once a
     * second.
     */
    private fun startCountDown(date1: String, date2: String) {
        var d1: Long? = 0L
        var d2: Long? = 0L
        try {
            d1 = DateUtils.parseDateTime(date1)
            d2 = DateUtils.parseDateTime(date2)
            if (null == d2 || null == d1) {
                throw NullPointerException()
            }
            val diff = d2.minus(d1)
            remainingMillis = diff
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Cancels any earlier timer before a new one is made, so two countdowns never run at once.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // A difference of zero or less starts no timer and hides the snatch section.
        if (remainingMillis > 0) {
            // Ticks once per second; onFinish posts SnatchCountdownFinishEvent on the default EventBus.
            countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (cdv_timer != null) {
                        cdv_timer.setTime(millisUntilFinished)
                    }
                }

                override fun onFinish() {
                    EventBus.getDefault().post(SnatchCountdownFinishEvent())
                }
            }
            countDownTimer!!.start()
        } else {
            hideSnatch()
        }
    }

    /**
     * An empty list hides activityLly. A single item turns auto play off, and two or more turn it
     * on.
     */
    fun showActivityBanner(data: List<ActivityModel>) {
        if (!data.isEmpty()) {
            activityLly.visibility = VISIBLE
            if (data.size == 1) {
                banner.setAutoPlayAble(false)
            } else {
                banner.setAutoPlayAble(true)
            }
            banner.setData(MallLayouts.item_home_banner, data, null)
            banner.setAdapter(
                object : BGABanner.Adapter<View, ActivityModel?> {
                    override fun fillBannerItem(
                        banner: BGABanner?,
                        itemView: View,
                        model: ActivityModel?,
                        position: Int
                    ) {
                        if (model != null) {
                            Glide.with(itemView.context).load(model.imgUrl)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Sizes the whole banner to the screen width and a height
                                        // taken from the image's width-to-height ratio, rounded to
                                        // two decimals. A 750x300 image gives 2.50, so on a 1080
                                        // px screen the height is 432. Every item load runs this,
                                        // so the last image to finish loading decides the height.
                                        val bwh =
                                            BigDecimal(resource.intrinsicWidth)
                                                .divide(BigDecimal(resource.intrinsicHeight), 2, BigDecimal.ROUND_HALF_UP)
                                        val layoutParams =
                                            banner!!.layoutParams
                                        layoutParams.width =
                                            ScreenUtils.getScreenWidth(
                                                context
                                            )
                                        layoutParams.height =
                                            BigDecimal(
                                                ScreenUtils.getScreenWidth(context)
                                            ).divide(bwh, 2, BigDecimal.ROUND_HALF_UP).toInt()
                                        banner.layoutParams = layoutParams
                                        // Returning false lets Glide still put the image into the
                                        // ImageView.
                                        return false
                                    }

                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // A failed load leaves the banner size unchanged and lets
                                        // Glide handle the error in its usual way.
                                        return false
                                    }
                                })
                                .into(itemView.findViewById<View>(MallViewIds.image) as ImageView)
                        }
                    }
                })
            banner.setDelegate(object : BGABanner.Delegate<View?, ActivityModel?> {
                override fun onBannerItemClick(
                    banner: BGABanner?,
                    itemView: View?,
                    model: ActivityModel?,
                    position: Int
                ) {
                    // Uses the activity from setCurrentActivity. A null appConfig falls back to 2.
                    RouteUtils.openUrl(
                        model?.androidPath, activity, model?.appConfig ?: 2,
                        model?.targetAppId, model?.targetAppId
                    )
                }
            })
        } else {
            activityLly.visibility = GONE
        }
    }

    /**
     * Set by showSnatch and read when snatchTitle is clicked.
     */
    private var snatchId: String = ""


}
