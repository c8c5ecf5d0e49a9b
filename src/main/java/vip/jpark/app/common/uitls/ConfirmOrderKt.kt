/*
 * Packs the order lines, point totals, prices, cart ids, group-buy data and source-page info into
 * a Bundle and navigates to the confirm-order route. The receiving page reads each value back
 * under the same string key, so the keys here must match its reads exactly.
 */
@file:JvmName("ConfirmOrderKt")

package vip.jpark.app.common.uitls

import android.content.Context
import android.os.Bundle
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.common.bean.mall.CartOrderModel

/**
 * Java callers get overloads that leave out trailing defaulted parameters; price, groupbuyBeginId
 * and salePrice have no default and must always be passed.
 */
@JvmOverloads
fun Context.toConfirmOrder(
    orderModels: ArrayList<CartOrderModel>,
    givePoint: Int = 0,
    totalPoint: Int = 0,
    price: String,
    cartIds: String? = null,
    groupbuyBeginId: Int,
    groupNo: String = "",
    isCoupon: Boolean = false,
    appType: Int = 0,
    source: String = "",
    salePrice: String,
    recruitLevel: Int = 0,
    isGiveBuy: Boolean = false,
    sourcePageType: Int = 0,
    sourcePageName: String = ""
) {
    val bundle = Bundle().apply {
        putParcelableArrayList("flag_datas", orderModels)
        putInt("flag_give_point", givePoint)
        putInt("flag_total_point", totalPoint)
        putString("flag_total_price", price)
        // cartIds defaults to null, so the target may receive a null string under this key.
        putString("flag_cart_ids", cartIds)
        putInt("flag_groupbuy_begin_id", groupbuyBeginId)
        putString("flag_groupbuy_in_id", groupNo)
        putBoolean("flag_coupon", isCoupon)
        putInt("activity_type", appType)
        putString("flag_source", source)
        putString("flag_sale_price", salePrice)
        putInt("recruitLevel", recruitLevel)
        putBoolean("is_give_buy", isGiveBuy)
        putInt("order_source_page_type", sourcePageType)
        putString("order_source_page ", sourcePageName)
    }
    Navigator.navigate("/module_mall/confirm_order", bundle)
}
