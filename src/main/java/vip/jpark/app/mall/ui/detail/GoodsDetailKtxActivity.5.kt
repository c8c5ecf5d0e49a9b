package vip.jpark.app.mall.ui.detail

import android.os.CountDownTimer
import android.text.Spannable
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonParser
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.PriceTextUtil
import vip.jpark.app.common.uitls.SpanUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.mall.MallDrawables
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.bean.DetailBannerItem
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.dialog.RecommendGoodsDialog
import vip.jpark.app.mall.dialog.SkuDialog
import vip.jpark.app.mall.shop.listener.SkuSelectListener

@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(), GoodsDetailView, View.OnClickListener, SkuSelectListener, StringCallback {

    private var goodsSubtitle: String? = null
    private var shareUrl: String? = null
    private var activityType: Int = 0
    private var activityTitle: String? = null
    private var bannerIndex: Int = 0
    private var selectedIndex: Int = 0
    private var goodsId: Long = 0L
    private var isFavorite: Boolean = false
    private var snatchRunning: Boolean = false
    private var currentTab: Int = 0
    private var currentPage: Int = 0

    private var countDownTimer: CountDownTimer? = null
    private var skuDialog: SkuDialog? = null
    private var cartDialog: RecommendGoodsDialog? = null

    /**
     * Lays out the flash-sale view for a sale that has not started yet.
     */
    private fun showSnatchUpcoming(goods: GoodsModel) {
        val time = goods.snatchDto
        // This counts down to the start time. The false flag marks the not-yet-started phase.
        startCountDown(time.currentTime, time.startTime, false)
        
        // 秒杀价
        val activityPrice = StringUtils.splitDecimal(goods.activityPrice)
        SpanUtils.with(snatchUpcomingPriceText).run {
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
        SpanUtils.with(snatchUpcomingLabelPriceText).run {
            append("¥ ")
            setVerticalAlign(2)
            append(labelPrice[0])
            append(".")
            append(labelPrice[1])
            setFontSize(14, true)
            setStrikethrough()
            create()
        }
        
        // Before the sale starts, the countdown is shown and the sold-progress view is hidden.
        snatchUpcomingView.visibility = View.VISIBLE
        snatchProgressView.visibility = View.GONE
        countdownView.visibility = View.VISIBLE
        snatchTipText.visibility = View.GONE
        
        detailRichTextView.visibility = View.GONE
        promotionRecyclerView.visibility = View.GONE
        promotionView.visibility = View.GONE
        Log.d("sdads1a21ds2a1ds2ad", "秒杀即将开始")
        // Return to the top so the newly shown sale header is visible.
        scrollView.scrollTo(0, 0)
    }
    /**
     * Lays out the flash-sale view for a sale that is currently running.
     */
    private fun showSnatchInProgress(goods: GoodsModel) {
        val time = goods.snatchDto
        // This counts down to the end time, with the true flag for the running phase.
        startCountDown(time.currentTime, time.endTime, true)
        // 已抢
        snatchCountText.text = String.format("已抢%s件", goods.snatchShopNumber)
        
        // 秒杀价
        val activityPrice = StringUtils.splitDecimal(goods.activityPrice)
        SpanUtils.with(snatchPriceText).run {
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
        SpanUtils.with(snatchLabelPriceText).run {
            append("原价：")
            setFontSize(10, true)
            // The integer part and the dot share one span, so both get the larger size and the
            // strikethrough.
            append(labelPrice[0].toString()+".")
            setFontSize(14, true)
            setStrikethrough()
            append(labelPrice[1])
            setFontSize(10, true)
            setStrikethrough()
            create()
        }
        snatchUpcomingView.visibility = View.GONE
        detailRichTextView.visibility = View.GONE
        promotionRecyclerView.visibility = View.GONE
        promotionView.visibility = View.GONE
        Log.d("sdads1a21ds2a1ds2ad", "秒杀进行中")
        scrollView.scrollTo(0, 0)
    }

    private fun renderActivityType(goods: GoodsModel) {
        Log.d("sadasdadsa", goods.activityType.toString())
        // Only types 3, 4, 6 and 10 have an activity layout. Any other value hides every activity
        // view and falls back to the plain mall price.
        when (goods.activityType) {
            3 -> bindGroupBuy(goods)
            4 -> showSnatchState(goods)
            6 -> showSingleSkuPrice(goods)
            10 -> bindRedEnvelopeGroup(goods)
            else -> {
                activityHeaderView.visibility = View.GONE
                activityInfoView.visibility = View.GONE
                activityRecyclerView.visibility = View.GONE
                snatchTipText.visibility = View.GONE
                snatchProgressView.visibility = View.GONE
                snatchUpcomingView.visibility = View.GONE
                activityTagView.visibility = View.GONE
                activityTitleText.visibility = View.GONE
                activityEntryView.visibility = View.GONE
                activityGoodsRecyclerView.visibility = View.GONE
                activityFooterView.visibility = View.GONE
                activityPriceLayout.visibility = View.GONE
                countdownView.visibility = View.VISIBLE
                subtitleView.text = "商城价"
                // This uses the selected SKU's price, or the goods label price when no SKU is
                // selected or there is no presenter.
                mallPriceText.text = PriceTextUtil.formatPriceWithSymbol(presenter?.getSelectedSku()?.price?:goods.labelPrice,0.667f)
                priceSuffixText.text = ""
            }
        }
    }

    private fun renderBanner(goods: GoodsModel) {
        // The shared list is cleared first so that rendering again does not add duplicate items.
        // Videos are added before pictures, so they always lead the banner.
        presenter?.getBannerUrls2()?.clear()
        goods.videoUrlList?.let {

            if (!it.isEmpty()) {
                // currentTab holds the video count, and currentPage holds the picture count.
                currentTab = it.size
                it.forEach {
                    val item = DetailBannerItem()
                    // The image url is the video url with a frame query appended, while videoUrl
                    // keeps the plain url for playback.
                    item.url = "$it?vframe/jpg/offset/0"
                    item.videoUrl = it
                    item.isVideo = true
                    presenter?.getBannerUrls2()?.add(item)
                }
            } else {
                videoIndicatorLayout.visibility = View.GONE
            }
        } ?: run {
            videoIndicatorLayout.visibility = View.GONE
        }
        goods.picList?.let {
            currentPage = it.size
            it.forEach {
                val item = DetailBannerItem()
                item.url = it
                item.isVideo = false
                presenter?.getBannerUrls2()?.add(item)
            }
        }
        if (presenter?.getBannerUrls2()!=null && presenter?.getBannerUrls2()?.isNotEmpty() == true) {
            banner.setData(MallLayouts.goods_detail_banner_item, presenter?.getBannerUrls2(), null)
            // With a single item, auto-play is turned off but the indicator is still shown.
            if (presenter?.getBannerUrls2()?.size == 1) {
                banner.setAutoPlayAble(false)
                banner.setIsNeedShowIndicatorOnOnlyOnePage(true)
            }
        }
    }

    private fun renderFavorite(goods: GoodsModel) {
        // Only a positive collectionId counts as favourited. A null, zero or negative value shows
        // the normal icon.
        if (goods.collectionId != null && goods.collectionId > 0) {
            favoriteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                MallDrawables.ic_goods_favorite_highlight,
                0,
                0
            )
        } else {
            favoriteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                MallDrawables.ic_goods_favorite_normal,
                0,
                0
            )
        }
    }

    /**
     * Blank rich text hides the detail view entirely.
     */
    private fun renderDetailRichText(goods: GoodsModel) {
        if (StringUtils.isNotBlank(goods.detailRichText)) {
            detailRichTextView.visibility = View.VISIBLE
            // Parse the HTML off the main thread, then show it on the main thread
            ThreadUtils.runOnWorker(Runnable {
                val text: Spannable = e.a.a.c_2().a(goods.detailRichText)
                ThreadUtils.runOnMain(Runnable {
                    priceText.setText(text)
                })
            })
        } else {
            detailRichTextView.visibility = View.GONE
        }
    }

    private fun loadDetailImages(goods: GoodsModel) {
        goods.goodsDtl.run {
            if (this != null) {
                val urls = ArrayList<String>()
                // goodsDtl must be a JSON array, or the parse throws. Null elements and objects
                // without a "url" key are skipped, and a non-object element throws.
                for (jsonElement in JsonParser().parse(goods.goodsDtl).asJsonArray) {
                    if (!jsonElement.isJsonNull) {
                        jsonElement.asJsonObject.apply {
                            if (this.has("url")) {
                                urls.add(this.get("url").asString)
                            }

                        }
                    }
                }
                // The adapter is only reset when the parsed list differs in content, so receiving
                // the same images again does not rebind it.
                if (detailImageAdapter.getData()==null || detailImageAdapter.getData() != urls) {
                    detailImageAdapter.setData(urls)
                }
            }
        }
    }

    companion object
}
