/*
 * Declares the callbacks a presenter uses to push goods-detail results into the screen: goods
 * data, evaluations, recommended and relevant goods, coupons, red packets, cart orders, favorite
 * state, toasts, and states for empty content or no comments.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.baseui.ui.base.kt.BaseView
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.GoodsRelevance
import vip.jpark.app.common.bean.mall.RedPacketModel
import vip.jpark.app.mall.bean.EvaluateModel
import vip.jpark.app.mall.bean.RecommendGoodModel

interface GoodsDetailView : BaseView {

    fun showNoComments()

    fun showCouponEntry()

    fun hideRelevantGoods()

    fun showServiceText(content: String?)

    fun showToast(msg: String?)

    fun showCouponReceived(position: Int)

    fun showFavorite(isFavorite: kotlin.Boolean)

    fun showEvaluate(model: EvaluateModel)

    fun showGoods(goodsModel: GoodsModel)

    /**
     * Both the list and its elements may be null, so implementations must handle each case.
     */
    fun showRecommendGoods(data: List<RecommendGoodModel?>?)

    fun showRelevantGoods(result: List<GoodsRelevance>)

    /**
     * The cart orders, totalPrice and discountPrice may all be null, and each is passed through as given.
     */
    fun showCartOrders(cartOrderModels: ArrayList<CartOrderModel>?, totalPrice: String?, discountPrice: String?)

    fun showCoupons(coupons: List<CouponItem>, showDialog: kotlin.Boolean)
    fun showEmptyState()

    fun showRedPackets(redPackets: MutableList<RedPacketModel>)
    fun showCartCount()

}
