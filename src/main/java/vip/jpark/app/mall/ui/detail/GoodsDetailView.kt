package vip.jpark.app.mall.ui.detail

import vip.jpark.app.baseui.ui.base.kt.BaseView
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.GoodsRelevance
import vip.jpark.app.common.bean.mall.RedPacketModel
import vip.jpark.app.mall.bean.EvaluateModel
import vip.jpark.app.mall.bean.RecommendGoodModel

/**
 * Operations the goods detail page exposes for updating its content.
 */
interface GoodsDetailView : BaseView {

    fun finishRefresh()

    fun refreshPage()

    fun showRetry()

    fun showShopName(name: String?)

    fun showToast(msg: String?)

    fun showCartCount(count: Int)

    fun showFavorite(isFavorite: kotlin.Boolean)

    fun showEvaluate(label: EvaluateModel)

    fun showGoods(goodsModel: GoodsModel)

    fun showRecommendGoods(data: List<RecommendGoodModel?>?)

    fun showRelevantGoods(result: List<GoodsRelevance>)

    /**
     * The cart orders, groupNo and shopId may all be null, and each is passed through as given.
     */
    fun showCartOrders(cartOrderModels: ArrayList<CartOrderModel>?, groupNo: String?, shopId: String?)

    fun showCoupons(coupons: List<CouponItem>, isLoadhead: kotlin.Boolean)
    fun hideLoading()

    /**
     * Takes a mutable list, so the view may change the list it is handed.
     */
    fun showRedPackets(redPackets: MutableList<RedPacketModel>)
    fun showBanner()

}
