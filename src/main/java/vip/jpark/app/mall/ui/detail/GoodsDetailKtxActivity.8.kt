package vip.jpark.app.mall.ui.detail

import android.graphics.Paint
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.roundview.RoundTextView
import java.math.BigDecimal
import java.text.ParseException
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.common.bean.mall.GroupBuyDto
import vip.jpark.app.common.bean.mall.RedPacketModel
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos
import vip.jpark.app.common.bean.mall.SkuItemModel
import vip.jpark.app.common.uitls.DateUtils
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.common.uitls.PriceTextUtil
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.mall.R
import vip.jpark.app.mall.adapter.GroupBuyAdapter
import vip.jpark.app.mall.adapter.RecommendGoodAdapter
import vip.jpark.app.mall.adapter.SpellRedPackAdapter
import vip.jpark.app.mall.bean.EvaluateModel
import vip.jpark.app.mall.bean.RecommendGoodModel
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.dialog.RecommendGoodsDialog
import vip.jpark.app.mall.shop.listener.SkuSelectListener
import vip.jpark.app.mall.ui.MeasureWebActivity
import vip.jpark.app.mall.widget.CouponDialog

/**
 * 商品详情页面
 */
@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(), GoodsDetailView,
    View.OnClickListener, SkuSelectListener, StringCallback {

    companion object

    private val avatarImage by lazy { findViewById<ImageView>(R.id.avatarImage) }
    private val cartIconLazy by lazy { findViewById<View>(R.id.cartIconLazy) }
    private val backIv by lazy { findViewById<View>(R.id.backIv)}
    private val backButton by lazy { findViewById<View>(R.id.backButton) }
    private val addCartView by lazy { findViewById<View>(R.id.addCartView) }
    private val couponTitleView by lazy { findViewById<TextView>(R.id.couponTitleView) }
    private val bonusImage by lazy { findViewById<ImageView>(R.id.bonusImage) }
    private val constraintLayout59Lazy by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout59Lazy) }
    private val activityNameText by lazy { findViewById<TextView>(R.id.activityNameText) }
    private val addCartButton by lazy { findViewById<RoundTextView>(R.id.addCartButton) }
    private val priceTypeTv by lazy { findViewById<TextView>(R.id.priceTypeTv) }
    private val cdvwd by lazy { findViewById<View>(R.id.cdvwd) }
    private val errorStateView by lazy { findViewById<View>(R.id.errorStateView) }
    private val groupBuyData by lazy { findViewById<View>(R.id.groupBuyData) }
    private val limitedNumTv by lazy { findViewById<TextView>(R.id.limitedNumTv) }
    private val badgeCountView by lazy { findViewById<View>(R.id.badgeCountView) }
    private val commentText by lazy { findViewById<TextView>(R.id.commentText) }
    private val couponTextView by lazy { findViewById<TextView>(R.id.couponTextView) }
    private val actionLayout by lazy { findViewById<LinearLayout>(R.id.actionLayout) }
    private val recommendGoodAdapter by lazy { RecommendGoodAdapter(ArrayList()) }
    private val groupBuyList by lazy { ArrayList<GroupBuyDto>() }

    private var cartDialog: RecommendGoodsDialog? = null
    private var activityAdapter: CouponDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var groupBuyAdapter: GroupBuyAdapter? = null
    private var spellRedPackAdapter: SpellRedPackAdapter? = null

    private var countDownTimer2: CountDownTimer? = null
    private var groupBuyPaid: Boolean = false
    private var confirmTotalPrice: String = ""
    private var confirmDiscountPrice: String = ""

    /** 拼团秒杀计时 */
    private fun startCountDown(
        currentTime: String,
        activity_endtime: String,
        isGroupBuyNow: Boolean
    ) {
        // Stays 0 when either time fails to parse, so no timer is started.
        var finalTime: Long = 0
        try {
            finalTime =
                DateUtils.dateToStamp(activity_endtime) - DateUtils.dateToStamp(currentTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Any earlier timer is cancelled first so only one countdown ticks. Example: an end stamp
        // 10,000 ms after the current stamp gives a 10 s countdown updated every second.
        if (finalTime > 0) {
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
            countDownTimer =
                object : CountDownTimer(finalTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (isGroupBuyNow) {
                            groupBuyCountDown.setTime(millisUntilFinished)
                        } else {
                            spellCountDown.setTime(millisUntilFinished)
                        }
                    }

                    // When the countdown ends, the page data is reloaded.
                    override fun onFinish() {
                        reloadData()
                    }
                }
            countDownTimer?.start()
        }
    }


    override fun showShopName(content: String) {
        MeasureWebActivity.start(this, content)

    }


    override fun showEvaluate(model: EvaluateModel) {
        val datas = model.data

        // Only the first comment is shown, while the count covers the whole list. With no
        // comments, the section views keep their current state.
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
            // With no avatar URL, imageView30 keeps whatever it showed before.
            if (datas[0].headportrait != null) {
                // 头像
                ImageLoader.loadAvatar(
                    mContext, datas[0].headportrait, imageView30
                )
            }
            textView33.text = datas[0].commentDtl // 评论内容


        }
    }


    override fun showRecommendGoods(goodsList: List<RecommendGoodModel>?) {

        if (goodsList.isNullOrEmpty()
        ) {
            // 没有推荐商品时直接按已保存的价格去确认订单

            var total: BigDecimal = BigDecimal.ZERO

            for (cartOrder in getPresenter()!!.getCartOrders()) {
                total = total.add(
                    BigDecimal(cartOrder.labelPrice).multiply(BigDecimal(cartOrder.addnum))
                ).setScale(2, BigDecimal.ROUND_HALF_UP)
            }


        // With no recommendations, the order goes on with the prices saved in onCartOrderCreated.
        goToConfirmOrder(
            getPresenter()!!.getCartOrders(),
            confirmTotalPrice,
            confirmDiscountPrice
        )
        } else {
            cartDialog = RecommendGoodsDialog(this, goodsList as MutableList<RecommendGoodModel>) { cartOrders, dialog ->
                if (cartOrders != null) {
                    // The order list sent on holds the presenter's cart orders first, then the
                    // recommended goods picked in the dialog.
                    val cartOrders2 = java.util.ArrayList<CartOrderModel>()
                    var totalPrice: BigDecimal = BigDecimal.ZERO

                    if (getPresenter()?.getCartOrders() != null) cartOrders2.addAll(getPresenter()?.getCartOrders()!!)

                    cartOrders2.addAll(cartOrders)


                    var discountPrice: BigDecimal = BigDecimal.ZERO
                    // Only the goods picked in the dialog are summed here. The totals saved by
                    // onCartOrderCreated are added afterwards. Example: discountPrice 19.90 ×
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

                    setSnatchRunning(true)
                    // BigDecimal("") throws NumberFormatException, so an empty saved discount is
                    // treated as "0" before it is added below.
                    if (confirmDiscountPrice.isEmpty()) {
                        confirmDiscountPrice = "0"
                    }
                    goToConfirmOrder(
                        cartOrders2,
                        totalPrice.add(BigDecimal(confirmTotalPrice)).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toString(),
                        discountPrice.add(BigDecimal(confirmDiscountPrice)).setScale(
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ).toString()
                    )
                    dialog.dismiss()
                } else {
                    // A null selection means no extra goods were chosen, so only the presenter's
                    // orders and the saved prices are used.
                    dialog.dismiss()
                    setSnatchRunning(false)

                    goToConfirmOrder(getPresenter()!!.getCartOrders(), confirmTotalPrice, confirmDiscountPrice)
                }
            }

            cartDialog!!.show()
        }


    }


    override fun onCartOrderCreated(
        cartOrderModels: ArrayList<CartOrderModel>,
        totalPrice: String,
        discountPrice: String
    ) {
        // Saved before recommendations are requested, because showRecommendGoods reads these
        // prices once the result arrives.
        confirmTotalPrice = totalPrice
        confirmDiscountPrice = discountPrice
        // cartOrderModels must hold at least one order; recommendations are keyed on the first
        // order's skuId.
        getPresenter()?.getRecommendGoods(cartOrderModels[0].skuId.toLong().toString(), 1, 1000)
    }


    override fun onSkuSelected(skuItemModel: SkuItemModel) {
        // Goods data is reloaded only when a different sku replaces an existing selection. The
        // first selection, when none is stored yet, does not trigger a reload.
        if (getPresenter()!!.getSelectedSku() != null && getPresenter()!!.getSelectedSku()!!.skuId != skuItemModel.skuId) {
            getPresenter()!!.setSelectedSku(skuItemModel)
            Log.d("sdadsasdad", "选择了sku,需要刷新数据")
            loadGoodsData()
        }
        Log.d("adsadsadsa0000", "选择sku")
        getPresenter()?.onSkuSelected(skuItemModel)
        // The activity row is shown only when the chosen sku carries activities.
        if (skuItemModel.getGoodsActivityDtos().size > 0) {
            linearLayout37.visibility = View.VISIBLE
        } else {
            linearLayout37.visibility = View.GONE
        }
        updateActivityUi(getPresenter()?.getShopActivity())
    }
    /** 更新活动相关 UI */
    private fun updateActivityUi(shopActivity: ShopGoodsActivityDtos?) {
        getPresenter()?.run {
            if (getAllActivityData2().size > 0) {

                // Types 3, 4 and 10 always hide view20. Other types show it only when the shop
                // activity offers a coupon or a red bag.
                when (getPresenter()!!.getActivityType()) {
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
                activityAdapter?.setCoupons(getAllActivityData2())
            } else {
                view20.visibility = View.GONE
                Log.d("sdads1a21ds2a1ds2ad", "allActivityData==0")
            }

            if (getShopActivity() != null && getShopActivity()?.activityName != null) {
                textView38.text = getShopActivity()?.activityName
            }
            // This switch runs after the one above, so type 3 hides view20 even on the
            // empty-activity path.
            when (getActivityType()) {
                3 -> {
                    Log.d("sdads1a21ds2a1ds2ad", "setActivityUI 拼团咯")
                    view20.visibility = View.GONE
                }
                // Type 5 leaves the one-price block and the add-cart button in whatever state they
                // already had.
                5 -> {



                }
                // Type 6 shows the struck-through sku price beside the activity price, and it
                // disables and dims add-cart.
                6 -> {
                    constraintLayout59.visibility = View.VISIBLE
                    oneCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 添加中间划线
                    oneCostPrice.invalidate() // 刷新视图以显示划线效果

                    if (shopActivity != null && getPresenter()?.getSelectedSku() != null) {
                        oneCostPrice.text = getPresenter()?.getSelectedSku()!!.price
                        textView60.text = shopActivity.activityPrice
                        textView60.text = PriceTextUtil.formatPriceWithSymbol(shopActivity.activityPrice, 0.75f)

                    }

                    addCartButton.isEnabled = false
                    addCartButton.alpha = 0.3f


                }
                else -> {
                    // The add-cart button is re-enabled here because an earlier type 6 selection
                    // may have disabled it.
                    constraintLayout59.visibility = View.GONE
                    addCartButton.isEnabled = true
                    addCartButton.alpha = 1f
                }
            }
            refreshBuyButtons()
        }
    }

    /** 按活动类型展示优惠券或红包；两者都可用时展示金额较大的一项 */
    private fun showCouponOrRedPacket(item: CouponItem?, model: RedPacketModel?) {
        getPresenter()?.run {
            // One-price activity: with both coupon and red packet enabled, the larger amount wins
            // and a tie goes to the red packet. With neither enabled, the labels are left
            // unchanged.
            if (item != null && model != null && getShopActivity() != null && getShopActivity()!!.isOnePrice()) {
                if (getShopActivity()!!.isCoupon && getShopActivity()!!.isRedbag) {
                    if (BigDecimal(item.acount).compareTo(BigDecimal(model.redPacketAmount)) > 0) {
                        couponTitleView.text = item.name
                        couponTypeText.text = "优惠券"
                        return
                    }
                    couponTypeText.text = "红包"
                    couponTitleView.text = model.redPacketName
                    return
                }
                if (!getShopActivity()!!.isCoupon && getShopActivity()!!.isRedbag) {
                    couponTitleView.text = model.redPacketName
                    couponTypeText.text = "红包"
                    return
                }
                if (getShopActivity()!!.isCoupon) {
                    if (!getShopActivity()!!.isRedbag) {
                        couponTitleView.text = item.name
                        couponTypeText.text = "优惠券"
                    }
                    return
                }
                return
            }
            // Discount activity: amounts are compared only when it is a coupon type; otherwise the
            // red packet is shown.
            if (item != null && model != null && getShopActivity() != null && getShopActivity()!!.isDiscount()) {
                if (getShopActivity()!!.isCouponType) {
                    if (BigDecimal(item.acount).compareTo(BigDecimal(model.redPacketAmount)) > 0) {
                        couponTitleView.text = item.name
                        couponTypeText.text = "优惠券"
                        return
                    }
                    couponTypeText.text = "红包"
                    couponTitleView.text = model.redPacketName
                    return
                }
                couponTitleView.text = model.redPacketName
                couponTypeText.text = "红包"
                return
            }
            // Fallback: only numeric amounts are considered, and when both are numeric a tie goes
            // to the red packet.
            if (item != null && model != null && StringUtils.isNumber(item.acount) && StringUtils.isNumber(model.redPacketAmount)) {
                if (BigDecimal(item.acount).compareTo(BigDecimal(model.redPacketAmount)) > 0) {
                    couponTitleView.text = item.name
                    couponTypeText.text = "优惠券"
                } else {
                    couponTypeText.text = "红包"
                    couponTitleView.text = model.redPacketName
                }
            } else if (item != null && StringUtils.isNumber(item.acount)) {
                couponTitleView.text = item.name
                couponTypeText.text = "优惠券"
            } else if (model != null && StringUtils.isNumber(model.redPacketAmount)) {
                couponTitleView.text = model.redPacketName
                couponTypeText.text = "红包"
            }
        }
    }

    override fun onSkuChanged(model: SkuItemModel?, count: Int, type: Int) {
        model?.let {
            // Type 1 adds to cart; every other type buys now. A null model does nothing.
            when (type) {
                1 -> getPresenter()?.onAddToCart(it, count)  // 加入购物车
                2 -> getPresenter()?.buyNow(it, count)       // 购买
                else -> getPresenter()?.buyNow(it, count)
            }
        }
    }


    private fun updateTabSelection(
        compose: Boolean,
        goodsDetail: Boolean,
        colorActive: Int,
        colorInactive: Int
    ) {
        // compose2 always gets colorActive and goodsDetail2 always gets colorInactive, whatever
        // the selection flags are.
        compose2.isSelected = compose
        compose2.setTextColor(mContext.resources.getColor(colorActive))
        goodsDetail2.isSelected = goodsDetail
        goodsDetail2.setTextColor(mContext.resources.getColor(colorInactive))
    }

}
