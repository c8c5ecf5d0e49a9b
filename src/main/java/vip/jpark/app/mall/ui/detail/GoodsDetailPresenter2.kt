/*
 * Drives a goods detail screen. It loads the goods, SKUs, comments, related and recommended goods,
 * coupons and red packets through RequestBuilder2 requests and passes each result to the
 * GoodsDetailView. Callbacks fill shared mutable state (goodsModel, shopActivity, activityId,
 * couponList, redPacket, allActivityData), and onSkuSelected works from that state. onSkuSelected
 * picks the activity for a SKU and rebuilds allActivityData through fillActivityCoupons. Buying
 * flows buyNow → checkSkuOnShelf → updatePrice, which may call submitActivityOrder or joinGroupBuy
 * before showCartOrders; adding to the cart flows onAddToCart → addToCart → checkSkuOnShelf.
 * Responses arrive asynchronously, so the order of the load calls does not fix the order in which
 * the shared lists get filled.
 */
package vip.jpark.app.mall.ui.detail

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import okhttp3.MediaType
import okhttp3.RequestBody
import vip.jpark.app.baseui.ui.base.kt.BasePresenter2
import vip.jpark.app.baseui.widget.sku.bean.Sku
import vip.jpark.app.baseui.widget.sku.bean.SkuAttribute
import vip.jpark.app.common.bean.HtmlItem
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.GoodsRelevance
import vip.jpark.app.common.bean.mall.RedPacketModel
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos
import vip.jpark.app.common.bean.mall.SkuItemModel
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.PreferencesManager
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.runIfLoggedIn
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.mall.bean.AddCartModel
import vip.jpark.app.mall.bean.DetailBannerItem
import vip.jpark.app.mall.bean.EvaluateModel
import vip.jpark.app.mall.bean.GetCouponReqBean
import vip.jpark.app.mall.bean.RecommendGoodModel
import vip.jpark.app.core.event.CartRefreshEvent
/**
 * BasePresenter2 supplies view and context. The view can be gone by the time a response arrives,
 * so callbacks reach it through view?. and results for a missing view are dropped.
 */
class GoodsDetailPresenter2 : BasePresenter2<GoodsDetailView>(), GoodsDetailPresenter {

    /**
     * Set only by a successful loadGoodsDetail. onSkuSelected dereferences it with !! when the SKU
     * has no activities, so goods must be loaded before a SKU is selected.
     */
    var goodsModel: GoodsModel? = null
    /**
     * The activity chosen for the selected SKU, or null when it has none. It decides which coupons
     * go into allActivityData, whether onAddToCart is blocked, and the prices used in buyNow and
     * updatePrice.
     */
    var shopActivity: ShopGoodsActivityDtos? = null
    var selectedRedPacket: RedPacketModel? = null
    var selectedCoupon: CouponItem? = null
    /**
     * Set by onSkuSelected and cleared by clearSelection. While set, loadGoodsDetail sends its
     * skuId with the detail request.
     */
    var selectedSku: SkuItemModel? = null
    /**
     * Assigned only in buyNow, and updatePrice reads it. updatePrice is reached only from buyNow,
     * so the property is initialised before it is read.
     */
    lateinit var cartOrders: ArrayList<CartOrderModel>
    var position: Int = 0
        private set
    val selectedNum: Int = 0
    /**
     * Set by updatePrice for activity types 3, 4 and 10 and left unchanged for other types.
     */
    var normalBuy: Boolean = true //是否可以单独购买
        private set
    /**
     * Read only for activity type 4: when true, buyNow uses the SKU's activityPrice and
     * updatePrice clears normalBuy.
     */
    var useActivityPrice: Boolean = false//特价时是否使用活动价

    /**
     * Read only for activity type 3: true opens a group at the activity price; false buys alone at
     * the plain price.
     */
    var groupBuying = true
    /**
     * 0 means no activity. loadGoodsDetail sends it only when it is non-zero, onSkuSelected uses
     * it to preselect the matching activity, and updatePrice and onSkuSelected overwrite it.
     */
    var activityId = 0
    /**
     * When empty, joinGroupBuy opens a new group; otherwise it joins the group with this number.
     */
    var groupNo = ""

    companion object {

    }

    /**
     * 清除各种优惠数据
     */
    fun clearSelection() {
        // shopActivity and activityId are kept, so the next onSkuSelected can match the same
        // activity again.
        allActivityData.clear()
        redPacket.clear()
        couponList.clear()
        selectedSku = null
    }

    /**
     * Filled once by buildSkuList; the early return there means later detail loads do not rebuild
     * it.
     */
    val mSkus: ArrayList<Sku> by lazy { arrayListOf<Sku>() }

    val bannerUrls: ArrayList<DetailBannerItem> by lazy { ArrayList<DetailBannerItem>() }
    /**
     * Holds the latest loadCoupons result. When it is empty, fillActivityCoupons and onSkuSelected
     * fall back to goodsModel.coupon.
     */
    val couponList: MutableList<CouponItem> by lazy { arrayListOf<CouponItem>() }
    /**
     * Only read and cleared in this class; loadRedPackets hands its results straight to the view
     * instead of storing them here.
     */
    val redPacket: MutableList<CouponItem> by lazy { arrayListOf<CouponItem>() }
    /**
     * Coupons and red packets offered under the current activity. onSkuSelected and loadCoupons
     * clear it and rebuild it.
     */
    val allActivityData: MutableList<CouponItem> by lazy { arrayListOf<CouponItem>() }
    /**
     * Copy of the selected SKU's activity list, refreshed on each onSkuSelected.
     */
    val currentAllActivityDtos: MutableList<ShopGoodsActivityDtos> by lazy {
        arrayListOf<ShopGoodsActivityDtos>()
    }

    /**
     * Returns 0 before goods are loaded, which falls into the else branches of buyNow and
     * updatePrice.
     */
    fun getActivityType() = goodsModel?.activityType ?: 0

    /**
     * 加载底部详情占位
     */
    fun loadDetailPlaceholder() {
    }

    /**
     * 加载商品详情HTML
     */
    fun loadDemonstrations() {
        val v = view ?: return
        val builder = RequestBuilder2.get("jf-jpark-app-web-api/index/findDemonstrationList")
        builder.setContext(context)
        builder.addParam("type", "1")
        // The callback holds the view captured at request time, not the presenter's current view.
        builder.execute(DemonstrationHtmlCallback(v))
    }

    /**
     * Appends to allActivityData without clearing it, so callers clear it first (onSkuSelected
     * does). Does nothing when shopActivity is null. One-price activities add coupons only when
     * isCoupon is set and red packets only when isRedbag is set. Other activities add coupons when
     * isCouponType is set and add red packets whenever any exist.
     */
    fun fillActivityCoupons() {
        shopActivity?.let { shopActivity ->
            if (shopActivity.isOnePrice()) {
                if (shopActivity.isCoupon) {
                    // Coupons from loadCoupons take precedence; the goods model's own coupons are
                    // used only when none were loaded.
                    if (couponList.size > 0) {
                        allActivityData.addAll(couponList)
                    } else {
                        if (goodsModel?.coupon != null && !goodsModel!!.coupon.isEmpty()) {
                            allActivityData.addAll(goodsModel!!.coupon)
                        }
                    }
                }
                if (shopActivity.isRedbag) {
                    allActivityData.addAll(redPacket)
                }
            } else {
                if (shopActivity.isCouponType) {
                    if (couponList.size > 0) {
                        allActivityData.addAll(couponList)
                    } else {
                        if (goodsModel?.coupon != null && !goodsModel!!.coupon.isEmpty()) {
                            // In this fallback branch, the first goods coupon becomes
                            // selectedCoupon and the coupon entry is shown.
                            view?.showCouponEntry()
                            selectedCoupon = goodsModel!!.coupon[0]
                            allActivityData.addAll(goodsModel!!.coupon)
                        }
                    }

                }
                // Outside one-price activities, no flag gates red packets.
                if (!redPacket.isEmpty()) {
                    allActivityData.addAll(redPacket)
                }
            }
        }
    }

    /**
     * The cart request is sent only after checkSkuOnShelf reports the SKU is still on sale.
     * build() followed by asPut() turns the POST builder into a PUT. When there is no activity,
     * activityId and activityType are sent as empty strings.
     */
    private fun addToCart(skuItem: SkuItemModel, num: Int) {
        checkSkuOnShelf( skuItem.actId.toString(), skuItem.skuId.toString(),{
            val builder = RequestBuilder2.post("jf-jpark-mall/shoppingcart/add")
            builder.setContext(context)
                .build()
                .asPut()
                .addParam("goodsId", goodsModel?.id)
                .addParam("num", num)
                .addParam("type", 0)
                .addParam("actId", skuItem.actId)
                .addParam("skuId", skuItem.skuId)
                .addParam("propsel", skuItem.name)
                .addParam("periodsNo", "0")
                .addParam("activityId", shopActivity?.activityId ?: "")
                .addParam("activityType", shopActivity?.activityType ?: "")
                .execute(object : CallbackBase<AddCartModel>() {
                    override fun onSuccess(model: AddCartModel?) {
                        model?.let {
                            view?.showToast("添加购物车成功")
                            // The new cart count is stored in preferences and a CartRefreshEvent
                            // is posted so listeners can refresh. A null model skips all of this.
                            val editor = PreferencesManager.getInstance(context).editConfig()
                            editor.putInt(Constants.SP_VALUE_CART_NUM, it.shoppingCartNum).apply()
                            EventBusUtils.post(CartRefreshEvent())
                            view?.showCartCount()
                        }
                    }
                }
                )
        })
    }

    /**
     * Converts model.sku into Sku widget objects. Each skus entry's propPath is parsed into a map
     * of prop id to value id, keyed by skuId. For example "1:10;2:20" gives {"1":"10","2":"20"}.
     * If prop 1 has a child with id 10 named "Red", the SKU gets an attribute with the prop's name
     * as key and "Red" as value.
     */
    private fun buildSkuList(model: GoodsModel) {
        // Builds only once per presenter instance.
        if (mSkus.size > 0) return
        mSkus.clear()
        var tmpItem: Map<String, String>
        val path = LinkedHashMap<String, Map<String, String>>()
        for (i in 0 until model.sku.skuBase.skus.size) {
            val item = model.sku.skuBase.skus[i]
            val str = item.propPath
            tmpItem = mutableMapOf()
            // Only segments with ":" are used. A path with no ";" is treated as one segment.
            if (str.contains(";")) {
                val strNexts = str.split(";")
                for (j in strNexts) {
                    if (j.contains(":")) {
                        val kv = j.split(":")
                        tmpItem[kv[0]] = kv[1]
                    }
                }
            } else {
                if (str.contains(":")) {
                    val kv = str.split(":")
                    tmpItem[kv[0]] = kv[1]
                }
            }
            // Keyed by skuId text so the skuList loop below can look up each SKU's selections.
            path[item.skuId.toString()] = tmpItem
            Log.d("sdadsadadwz", path.toString())

        }
        for (i in 0 until model.sku.skuList.size) {
            val sku = Sku()
            val itemData = model.sku.skuList[i]
            sku.setId(itemData.skuId.toString())
            sku.setStockQuantity(itemData.stock)
            // The widget's selling price is the activity price; the plain price becomes the origin
            // price.
            sku.setSellingPrice(itemData.activityPrice)
            sku.setOriginPrice(itemData.price)
            sku.setMainImage(itemData.propertyPicUrl)
            val att = mutableListOf<SkuAttribute>()
            val tmpAttrs = path[itemData.skuId.toString()]
            for (skuDatum in model.sku.skuBase.props) {
                // A prop whose value id matches none of its children adds no attribute, so a SKU
                // can end up with fewer attributes than there are props.
                var attr = SkuAttribute()
                val tm = tmpAttrs?.get(skuDatum.id.toString())
                if (skuDatum.children != null && skuDatum.children!!.size > 0) {
                    for (v in skuDatum.children!!) {
                        if (tm != null && v.id == tm.toLong()) {
                            attr.setValue(v.name)
                            attr.setKey(skuDatum.name)
                            att.add(attr)
                            break
                        }
                    }
                }

            }
            sku.setAttributes(att)

            mSkus.add(sku)

        }

    }

    /**
     * 加载商品详情
     */
    fun loadGoodsDetail(goodsId: String, type: Int, roomId: String?) {
        // Does nothing when no view is attached.
        if (view == null) {
            return
        }
        val builder = RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/detail/{id}")
        builder.setContext(context)
            .addParam("roomId", roomId ?: "")
            .addParam("activityType", type)
        // Sends the activity carried over from an earlier selection or set from outside.
        if (activityId != 0) {
            builder.addParam("activityId", activityId)
        }
        builder.addParam("id", goodsId)
        selectedSku?.let {
            builder.addParam("skuId", it.skuId)
        }

        builder.execute(object : CallbackBase<GoodsModel>() {
                override fun onSuccess(model: GoodsModel?) {
                    // The empty state is shown here only for a missing model; on success the view
                    // handles loading in showGoods.
                    if (view == null || model == null) {
                        view?.showEmptyState()
                        return
                    }
                    goodsModel = model

                    Log.d("sadasdadsa", selectedSku?.name ?: "---------")
                    // mSkus is filled before showGoods so the view can use it while rendering.
                    buildSkuList(model)
                    view?.showGoods(model)
                }

                override fun onError(e: Throwable) {
                    // Network or parse failures go to the view's generic error handler.
                    view?.onError()
                }
            })
    }

    /**
     * 加载相关商品
     */
    fun loadRelevantGoods(goodsId: String) {
        // A null or empty response hides the section; errors go to onError.
        if (view == null) return

        val builder = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsRelevance/getShopGoodsRelevanceProductList")
        builder.setContext(context)
            .addParam("shopGoodsId", goodsId)
            .execute(object : CallbackBase<List<GoodsRelevance>>() {
                override fun onSuccess(list: List<GoodsRelevance>?) {
                    // A null or empty result hides the relevant goods section instead of a list.
                    if (list.isNullOrEmpty()) {
                        view?.hideRelevantGoods()
                    } else {
                        view?.showRelevantGoods(list)

                    }
                }

                override fun onError(e: Throwable) {
                    view?.onError()

                }
            })
    }

    /**
     * 加载评论
     */
    fun loadComments(actId: String, start: Int, length: Int, actType: Int) {
        if (view == null) {
            return
        }
        // setShowToast(false) stops failures from being toasted; both error and empty results end
        // in showNoComments.
        val builder = RequestBuilder2.get("jf-jpark-mall/index/getCommentRecord")
        builder.setContext(context)
            .addParam("setId", actId)
            .addParam("start", start)
            .addParam("length", length)
            .addParam("actType", actType)
            .setShowToast(false)
            .execute(object : CallbackBase<EvaluateModel>() {
                // showEvaluate is called only when the payload has data. Every other outcome shows
                // no comments.
                override fun onSuccess(data: EvaluateModel?) {
                    if (view == null) return
                    data?.let {
                        if (it.data != null) {
                            view!!.showEvaluate(it)
                            return
                        }
                    }
                    view?.showNoComments()
                }

                override fun onError(e: Throwable?) {
                    view?.showNoComments()
                }
            })
    }

    /**
     * 添加/取消收藏商品
     *
     * @param actId        商品Id
     * @param collectionId 收藏Id
     */
    fun toggleCollection(actId: String, collectionId: Long) {
        // The same endpoint both adds and removes. A positive collectionId means the goods is
        // already a favourite, so success shows it as not favourited. Example: collectionId 15 →
        // showFavorite(false); 0 → showFavorite(true). There is no onError override, so a failure
        // leaves the shown state as it was.
        val builder = RequestBuilder2.post("jf-jpark-mall/collection/addCollection")
        builder.setContext(context)
            .build()
            .addParam("actId", actId)

        if (collectionId > 0) {
            builder.addParam("collectionId", collectionId)
        }
        builder.execute(object : CallbackBase<Any?>() {
            override fun onSuccess(data: Any?) {
                if (collectionId > 0) {
                    view?.showFavorite(false)
                } else {
                    view?.showFavorite(true)
                }
            }
        })
    }

    /**
     * 加载优惠券
     */
    fun loadCoupons(goodsId: Long, show: Boolean) {
        // Ids of 0 or less make no request.
        if (goodsId <= 0)
            return

        //优惠券接口参数
        val list = ArrayList<String>()
        // The body is a one-element list holding the goods id as text.
        list.add(goodsId.toString())
        val builder = RequestBuilder2.post("jf-jpark-app-web-api/coupon/listCouponProductByGoodsIds")
        builder.setContext(context)
            .setBodyAny(list)
            .execute(object : ContextCallback<MutableList<CouponItem>>(context) {
                override fun onSuccess(list: MutableList<CouponItem>?) {
                    list?.let {
                        couponList.clear()
                        couponList.addAll(it)
                        // Rebuilds allActivityData from scratch. Unlike fillActivityCoupons, it
                        // never falls back to goodsModel.coupon.
                        allActivityData.clear()
                        // Discount activities add coupons only when isCouponType is set and red
                        // packets whenever any exist.
                        if (shopActivity != null && shopActivity!!.isDiscount()) {
                            if (shopActivity!!.isCouponType && couponList.size > 0) {
                                allActivityData.addAll(couponList)
                            }
                            if (!redPacket.isEmpty()) {
                                allActivityData.addAll(redPacket)
                            }
                        } else if (shopActivity != null && shopActivity!!.isOnePrice()) {
                            // One-price activities gate both coupons and red packets on their own
                            // flags.
                            if (shopActivity!!.isCoupon && couponList.size > 0) {
                                allActivityData.addAll(couponList)
                            }
                            if (shopActivity!!.isRedbag && redPacket.size > 0) {
                                allActivityData.addAll(redPacket)
                            }
                        } else {
                            if (!redPacket.isEmpty()) {
                                // With no activity, red packets are appended to the received list
                                // itself. The view then gets coupons plus red packets here, but
                                // only coupons in the other branches.
                                it.addAll(redPacket)
                            }
                            allActivityData.addAll(it)
                        }
                        view?.showCoupons(it, show)
                    }
                }
            })
    }

    /**
     * 领取优惠券
     */
    fun receiveCoupon(position: Int, couponId: String?, bindId: Long?) {
        val v = view ?: return
        // A null bindId is sent as the text "null".
        val data = GetCouponReqBean(couponId, bindId.toString())
        val builder = RequestBuilder2.post("jf-jpark-app-web-api/coupon/getCoupon")
        builder.setContext(context).setBodyAny(data)
            .execute(CouponReceiveCallback(v, v.context2, this, couponId, bindId, position))
    }

    /**
     * On success, reports the stored position to the view through showCouponReceived.
     */
    class CouponReceiveCallback(
        private val view: GoodsDetailView,
        context: Context,
        presenter: GoodsDetailPresenter2,
        couponId: String?,
        bindId: Long?,
        private val position: Int
    ) : ContextCallback<Any>(context) {
        override fun onSuccess(o: Any?) {
            view.showCouponReceived(position)
        }
    }

    /**
     * 加载红包
     */
    fun loadRedPackets(goodsId: String) {
        // A null or empty result calls nothing on the view, and the results are not stored in
        // redPacket.
        if (view == null) {
            return
        }
        val builder = RequestBuilder2.get("jf-jpark-app-web-api/activityRedPacket/goodsUsableRedPackets")
        builder.setContext(context)
            .setContext(context)
            .addParam("goodsIds", goodsId)
            .execute(object : CallbackBase<MutableList<RedPacketModel>>() {
                override fun onSuccess(redPackets: MutableList<RedPacketModel>?) {
                    if (redPackets.isNullOrEmpty()) {
                        return
                    }
                    view?.showRedPackets(redPackets)
                }
            })
    }

    fun buyNow(skuItemModel: SkuItemModel, num: Int) {
        // Runs only for a logged-in user. Each call replaces cartOrders with a fresh list holding
        // a single order, dropping any earlier one.
        runIfLoggedIn {
            cartOrders = ArrayList()
            val cartOrderModel = CartOrderModel()
            cartOrderModel.areatype = 0
            cartOrderModel.setid = goodsModel?.shopId
            // Falls back to the goods' master picture when the SKU has none.
            cartOrderModel.goodsUrl = if (skuItemModel.propertyPicUrl.isNullOrEmpty()) {
                goodsModel?.masterPicUrl ?: ""
            } else {
                skuItemModel.propertyPicUrl
            }
            cartOrderModel.goodsName = goodsModel?.goodsName
            cartOrderModel.givePoint = goodsModel?.givePoint ?: "0".toInt()
            cartOrderModel.goodsid = goodsModel?.id
            // The unit price depends on the activity type. For example, type 4 with
            // useActivityPrice false uses price, and type 6 uses the activity's activityPrice.
            // Types 3 and 4 (when enabled) and the else branch use activityPrice, falling back to
            // price when it is null.
            cartOrderModel.labelPrice = when (getActivityType()) {
                //团购
                3 -> {
                    if (groupBuying) {//开团
                        skuItemModel.activityPrice ?: skuItemModel.price
                    } else {
                        skuItemModel.price
                    }
                }
                //特价
                4 -> {
                    if (useActivityPrice) {
                        skuItemModel.activityPrice ?: skuItemModel.price
                    } else {
                        skuItemModel.price
                    }
                }
                6 -> {
                    shopActivity?.activityPrice ?: skuItemModel.price
                }
                else -> {
                    skuItemModel.activityPrice ?: skuItemModel.price
                }
            }
            cartOrderModel.addnum = num
            cartOrderModel.actId = skuItemModel.actId
            cartOrderModel.skuId = skuItemModel.skuId
            cartOrderModel.propsel = skuItemModel.name
            cartOrderModel.id = goodsModel?.id ?: 0L
            cartOrderModel.activityType = goodsModel?.activityType ?: 0
            //活动id
            if (skuItemModel.activityDto?.discountDtos != null && skuItemModel.activityDto?.discountDtos!!.size > 0) {
                cartOrderModel.activityId = skuItemModel.activityDto?.discountDtos!![0].activityId
            }
            if (goodsModel?.groupBuyBase != null) {
                cartOrderModel.activityId = goodsModel?.groupBuyBase?.activityId ?: 0
            }
            // For type 5 the per-unit discounted price is set only when the subtotal reaches
            // couponThreshold. Example: labelPrice 100, num 2, threshold 150, rate 0.8 → subtotal
            // 200.00 ≥ 150, discountPrice "80.00".
            if (getActivityType() == 5) {
                val bigDecimal = BigDecimal(cartOrderModel.labelPrice)
                    .multiply(BigDecimal(cartOrderModel.addnum))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                if (shopActivity != null && bigDecimal.compareTo(BigDecimal(shopActivity!!.couponThreshold)) >= 0) {
                    cartOrderModel.discountPrice = BigDecimal(cartOrderModel.labelPrice)
                        .multiply(BigDecimal(shopActivity?.discountRate))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    LogUtils.info(cartOrderModel.discountPrice)
                }
            }
            if (getActivityType() == 6) {
                cartOrderModel.activityId = shopActivity?.activityId ?: 0
            }
            cartOrders.add(cartOrderModel)
            // The shelf check runs after the order is built. If the SKU is off sale, only a toast
            // appears and updatePrice never runs.
            checkSkuOnShelf( skuItemModel.actId.toString(), skuItemModel.skuId.toString(),{
                updatePrice(num,skuItemModel)
            })
        }
    }

    /**
     * Sums labelPrice × addnum over cartOrders, rounding half-up to 2 places at each step (for
     * example 19.9 × 3 → 59.70). Then, by activity type, sets normalBuy and activityId and passes
     * the orders, a total and a discount text to showCartOrders. An empty discount text means no
     * discount.
     */
    private fun updatePrice(num: Int,skuItemModel: SkuItemModel) {
        var totalPrice: BigDecimal = BigDecimal.ZERO
        for (cartOrderModel in cartOrders) {
            totalPrice = totalPrice.add(
                BigDecimal(cartOrderModel.labelPrice)
                    .multiply(BigDecimal(cartOrderModel.addnum))
            ).setScale(2, BigDecimal.ROUND_HALF_UP)
        }
        when (getActivityType()) {
            //团购
            3 -> {
                // Opening a group marks the purchase as not a normal buy and takes the group-buy
                // activity id; buying alone clears activityId.
                if (groupBuying) {//开团
                    normalBuy = false
                    activityId = goodsModel?.groupBuyBase?.activityId ?: 0
                    view?.showCartOrders(
                        cartOrders,
                        totalPrice.toString(),
                        ""
                    )
                } else {
                    activityId = 0
                    normalBuy = true
                    view?.showCartOrders(
                        cartOrders,
                        totalPrice.toString(),
                        ""
                    )
                }
            }
            // activityId is left unchanged for type 4.
            4 -> {
                if (useActivityPrice) {
                    normalBuy = false
                } else {
                    normalBuy = true
                }
                view?.showCartOrders(
                    cartOrders,
                    totalPrice.toString(),
                    ""
                )
            }
            // When the total reaches couponThreshold, the discount is total − total × rate, and
            // the shown total is total minus that discount. Example: total 200, rate 0.8 →
            // discount 40.00, shown 160.00. Below the threshold, the full total is shown with no
            // discount, and activityId is not changed.
            5 -> {
                shopActivity?.let {
                    if (totalPrice.compareTo(BigDecimal(it.couponThreshold)) >= 0) {
                        activityId = it.activityId
                        val bigDecimal =
                            totalPrice.multiply(BigDecimal(1))
                                .subtract(totalPrice.multiply(BigDecimal(shopActivity?.discountRate)))
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                        val bigDecimal1 = totalPrice.subtract(bigDecimal)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                        view?.showCartOrders(
                            cartOrders,
                            bigDecimal1.toString(),
                            bigDecimal.toString()
                        )
                        // The let lambda returns Unit, so the run fallback below runs only when
                        // shopActivity is null.
                        return@let
                    }
                    view?.showCartOrders(
                        cartOrders,
                        totalPrice.toString(),
                        ""
                    )
                } ?: run {
                    view?.showCartOrders(
                        cartOrders,
                        totalPrice.toString(),
                        ""
                    )
                }
            }
            // The server must confirm the activity order first. On true, the total becomes
            // activityPrice × num (for example 9.90 × 2 → 19.80); otherwise the labelled total is
            // shown. Either way the view is updated asynchronously.
            6 -> {
                shopActivity?.let {
                    submitActivityOrder(
                        it.activityId.toString(),
                        getActivityType(),
                        num,
                        skuItemModel.skuId.toString()
                    ) { success ->
                        if (success) {
                            var bigDecimal = BigDecimal(shopActivity!!.activityPrice)
                                .multiply(BigDecimal(num))
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                            activityId = shopActivity!!.activityId
                            view?.showCartOrders(
                                cartOrders,
                                bigDecimal.toString(),
                                ""
                            )
                        } else {
                            view?.showCartOrders(
                                cartOrders,
                                totalPrice.toString(),
                                ""
                            )
                        }
                    }
                } ?: run {
                    view?.showCartOrders(
                        cartOrders,
                        totalPrice.toString(),
                        ""
                    )
                }
            }
            // The orders are shown only after joinGroupBuy succeeds; a refusal ends with that
            // method's toast and no showCartOrders.
            10 -> {
                normalBuy = false
                activityId = goodsModel?.groupBuyBase?.activityId ?: 0
                joinGroupBuy(skuItemModel) {
                    view?.showCartOrders(
                        cartOrders,
                        totalPrice.toString(),
                        ""
                    )
                }
            }
            else -> {
                // Any other type, including 0 before goods load, buys without an activity.
                activityId = 0
                view?.showCartOrders(
                    cartOrders,
                    totalPrice.toString(),
                    ""
                )
            }
        }
    }

    /**
     * The callback gets true only for an explicit true response. A null response or any error
     * gives false, and onError runs the base callback's handling first.
     */
    private fun submitActivityOrder(
        activityId: String, activityType: Int, num: Int,
        skuId: String, callback: ((Boolean) -> Unit)
    ) {
        val builder = RequestBuilder2.get("jf-jpark-mall/order/activityOrder")
        builder.setContext(context)
            .addParam("activityId", activityId)
            .addParam("activityType", activityType)
            .addParam("num", num)
            .addParam("skuId", skuId)
            .execute(object : ContextCallback<Boolean>(context) {
                override fun onSuccess(data: Boolean?) {
                    callback.invoke(data == true)
                }

                override fun onError(cause: Throwable?) {
                    super.onError(cause)
                    callback.invoke(false)
                }
            })
    }


    /**
     * Resets shopActivity and allActivityData, then picks the SKU activity whose id equals
     * activityId, falling back to the first one. The chosen activity is marked isSelect and its
     * coupons are gathered. A SKU without activities gets coupons (loaded ones, else the goods'
     * own) plus red packets.
     */
    fun onSkuSelected(skuItemModel: SkuItemModel) {
        selectedSku = skuItemModel
        currentAllActivityDtos.clear()
        currentAllActivityDtos.addAll(skuItemModel.getGoodsActivityDtos())

        allActivityData.clear()
        shopActivity = null

        if (!currentAllActivityDtos.isEmpty()) {
            for (activityDto in currentAllActivityDtos) {
                // isSelect is cleared on each activity checked before the match; the loop stops at
                // the match.
                activityDto.isSelect = false
                if (activityId == activityDto.activityId) {
                    shopActivity = activityDto
                    activityId = shopActivity?.activityId ?: 0
                    activityDto.isSelect = true
                    fillActivityCoupons()
                    break
                }
            }
            if (shopActivity == null) {
                // No activity matched the previous activityId, so the first one becomes current
                // and activityId follows it.
                shopActivity = skuItemModel.getGoodsActivityDtos()[0]
                activityId = shopActivity?.activityId ?: 0
                skuItemModel.getGoodsActivityDtos()[0].isSelect = true
                fillActivityCoupons()
            }

        } else {
            shopActivity = null
            if (couponList.size > 0) {
                allActivityData.addAll(couponList)
            } else {
                // Needs goodsModel loaded; this is the only path that dereferences it
                // unconditionally.
                if (goodsModel!!.coupon != null && !goodsModel!!.coupon.isEmpty()) {
                    allActivityData.addAll(goodsModel!!.coupon)
                }
            }
            allActivityData.addAll(redPacket)
        }
    }

    /**
     * Sends {"shopGoodsSkuDtos":[{"shopGoodsId":actId,"skuId":skuId}]}. onAvailable runs only for
     * an explicit false. A null result does nothing, and there is no onError override.
     */
    private fun checkSkuOnShelf(actId: String, skuId: String, onAvailable: () -> Unit) {
        val root = JsonObject()
        val array = JsonArray()
        val item = JsonObject()
        item.addProperty("shopGoodsId", actId)
        item.addProperty("skuId", skuId)
        array.add(item)
        root.add("shopGoodsSkuDtos", array)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root.toString())
        val builder = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsInfo/checkSkuIfTakeOff")
        builder.setContext(context)
            .setBody(requestBody)
            .execute(object : CallbackBase<Boolean>() {
                override fun onSuccess(data: Boolean?) {
                    if (data == null) return
                    // 返回 true 表示已下架
                    if (!data) {
                        onAvailable.invoke()
                    } else {
                        view?.showToast("商品已下架")
                    }
                }
            })
    }


    /**
     * 加载推荐商品
     */
    fun loadRecommendGoods(skuList: String, shopActivityType: Int, shopActivityId: Int) {
        // Requests the first page of up to 100 items. The activity type and id sent are the
        // presenter's current getActivityType() and activityId. On error the view receives null,
        // so showRecommendGoods must accept a null list.
        val builder = RequestBuilder2.get("/jf-jpark-mall/order/recommendedProducts")
        builder.setContext(context)
            .addParam("pageNum", 1)
            .addParam("pageSize", 100)
            .addParam("skuIdList", skuList)
            .addParam("activityType", getActivityType())
            .addParam("activityId", activityId)
            .execute(object : ContextCallback<List<RecommendGoodModel?>?>(context) {
                override fun onSuccess(list: List<RecommendGoodModel?>?) {
                    view?.showRecommendGoods(list)
                }

                override fun onError(cause: Throwable?) {
                    view?.showRecommendGoods(null)
                }
            })
    }

    /**
     * Joins the content of every item, in order, into one HTML text. A null list shows nothing,
     * and an empty list shows an empty string.
     */
    class DemonstrationHtmlCallback(private val view: GoodsDetailView) :
        CallbackBase<List<HtmlItem>>() {
        override fun onSuccess(demonstrations: List<HtmlItem>?) {
            if (demonstrations != null) {
                val html = StringBuilder()
                for (demonstration in demonstrations) {
                    html.append(demonstration.content)
                }
                view.showServiceText(html.toString())
            }
        }
    }

    //    加入购物车前检查
    fun onAddToCart(skuItemModel: SkuItemModel, count: Int) {
        // Without a view, nothing happens. One-price activities are blocked with a toast; any
        // other activity, or none, goes on to addToCart.
        val v = view ?: return
        if (shopActivity != null) {
            when {
                shopActivity!!.isOnePrice() -> {
                    v.showToast("一口价商品暂时不能加入购物车")
                }
                else -> {
                    addToCart(skuItemModel, count)
                }
            }
        } else {
            addToCart(skuItemModel, count)
        }

    }

    /**
     * With no groupNo, a new group is opened for this goods and SKU. Otherwise the existing group
     * with that number is joined. onJoined runs only on a true result, and anything else shows a
     * toast.
     */
    private fun joinGroupBuy(model: SkuItemModel, onJoined: () -> Unit) {
        val builder = RequestBuilder2.post("/jf-jpark-app-web-api/GroupRedPacketsBuy/groupRedBuying")
        builder.setContext(context)
        if (TextUtils.isEmpty(groupNo)) {
            builder.addParam("shopGoodsId", model.actId)
                .addParam("skuId", model.skuId)
        } else {
            builder.addParam("groupNo", groupNo)
        }
        // There is no onError override, so on failure only ContextCallback's own handling runs and
        // onJoined is not called.
        builder.execute(object : ContextCallback<Boolean>(context) {
            override fun onSuccess(m: Boolean?) {
                if (m == true) {
                    onJoined()
                } else {
                    ToastUtil.show("无法开团！")
                }
            }
        })
    }
}
