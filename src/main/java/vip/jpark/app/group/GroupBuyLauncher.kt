/*
 * Runs the group-buy checkout as a chain of three requests, each started from the previous
 * callback's onSuccess: goods detail, then the groupRedBuying check for activity type 10, then the
 * take-off check of the chosen SKU, after which one cart order is built and order confirmation
 * opens. The nested inner callbacks read context and orderData from GoodsDetailCallback and goods
 * from CheckSkuCallback, so those outer instances carry the state across steps.
 */
package vip.jpark.app.group

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import okhttp3.MediaType
import okhttp3.RequestBody
import vip.jpark.app.common.bean.OrderDataModel
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.SkuItemModel
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.toConfirmOrder
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2

class GroupBuyLauncher {

    companion object {
        internal class GoodsDetailCallback(
                private val context: Context,
                private val orderData: OrderDataModel
        ) : CallbackBase<GoodsModel>() {
            /**
             * A null detail ends the flow with a toast; a non-null detail of any type other than
             * 10 ends it with no request and no message.
             */
            override fun onSuccess(goods: GoodsModel?) {
                if (goods == null) {
                    ToastUtil.show("无法开团！")
                    return
                }
                if (goods.activityType == 10) {
                    //检查是否可以开团
                    val builder = RequestBuilder2.post("/jf-jpark-app-web-api/GroupRedPacketsBuy/groupRedBuying")
                    builder.setContext(context)

                    // A non-empty groupNo means joining an existing group, so only it is sent;
                    // null or empty means opening a new one, identified by the goods' shopId and
                    // skuId.
                    if (orderData.groupNo != null && orderData.groupNo.isNotEmpty()) {
                        builder.addParam("groupNo", orderData.groupNo)
                    } else {
                        builder.addParam("shopGoodsId", goods.shopId)
                        builder.addParam("skuId", goods.skuId)
                    }

                    builder.execute(CheckSkuCallback(goods))
                }
            }

            internal inner class CheckSkuCallback(private val goods: GoodsModel) : CallbackBase<Boolean>() {
                override fun onSuccess(passed: Boolean?) {
                    // A null answer counts as a refusal and reaches the toast below.
                    if (passed != null && passed) {
                        val mParams = JsonObject()
                        val skuArr = JsonArray()
                        val item = JsonObject()

                        item.addProperty("shopGoodsId", goods.shopId)
                        item.addProperty("skuId", goods.skuId)
                        skuArr.add(item)

                        // The request body is one object whose shopGoodsSkuDtos array holds just
                        // this goods' shopGoodsId and skuId pair.
                        mParams.add("shopGoodsSkuDtos", skuArr)

                        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mParams.toString())

                        val builder = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsInfo/checkSkuIfTakeOff")
                        builder.setContext(context)
                        builder.setBody(body)
                        builder.execute(CreateOrderCallback())
                        return
                    }
                    ToastUtil.show("无法开团！")
                }

                internal inner class CreateOrderCallback : CallbackBase<Boolean>() {
                    override fun onSuccess(skuNoShelf: Boolean?) {
                        // A true result means the SKU has been taken off the shelf, and no order
                        // is built.
                        if (skuNoShelf!!) {
                            ToastUtil.show("商品已下架！")
                        } else {
                            // Picks the SKU chosen in orderData, or the goods' default SKU when
                            // none was given; a null result leaves the SKU fields null, and the
                            // flow later stops at the price check.
                            val skuItemModel = findSkuItem(goods, orderData.skuId)
                            val orders = ArrayList<CartOrderModel>()
                            val order = CartOrderModel()
                            order.areatype = 0
                            order.setid = goods.shopId
                            order.goodsUrl = goods.masterPicUrl
                            order.goodsName = goods.goodsName
                            order.givePoint = goods.givePoint
                            order.addnum = 1
                            order.actId = order.setid
                            order.skuId = skuItemModel?.skuId
                            order.propsel = skuItemModel?.name
                            order.id = goods.id
                            order.goodsid = order.id
                            order.labelPrice = skuItemModel?.activityPrice
                            order.activityType = 10
                    orders.add(order)

                    val model = goods.groupBuyBase
                    // groupId falls back to 0 when the goods has no groupBuyBase or no activityId.
                    val groupId = model?.activityId?:0
                    // Without an activity price, the inline run shows the toast and returns from
                    // onSuccess itself, so the order built above is dropped and confirmation never
                    // opens.
                    val price = BigDecimal(skuItemModel?.activityPrice ?: run { ToastUtil.show("无法开团！"); return }).toString()
                    val groupNo = orderData.groupNo
                            // A null groupNo is passed as an empty string, and the source page
                            // fields are forwarded unchanged from orderData.
                            context.toConfirmOrder(
                                    orders,
                                    0,
                                    0,
                                    price,
                                    null,
                                    groupId,
                                    groupNo ?: "",
                                    false,
                                    appType = 10,
                                    salePrice = "",
                                    sourcePageType = orderData.sourcePageType,
                                    sourcePageName = orderData.sourcePageName
                            )

                        }
                    }
                }
            }
        }

        @JvmStatic
        fun startGroupBuy(context: Context, orderData: OrderDataModel) {
            val builder = RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/detail/{id}")
            builder.setContext(context)
            builder.addParam("id", orderData.goodsId)
            builder.addParam("activityType", "10")
            builder.enableErrors()
            builder.execute(GoodsDetailCallback(context, orderData))
        }

        /**
         * Returns the first skuList entry whose skuId as a string equals skuId, or goods.skuId
         * when skuId is null; e.g. skuId null and goods.skuId 42 match the entry with skuId 42.
         * Null if the list is missing or nothing matches.
         */
        private fun findSkuItem(model: GoodsModel, skuId: String?): SkuItemModel? {
            model.sku?.skuList?.forEach {
                val targetSkuId = skuId ?: model.skuId.toString()
                if (it.skuId.toString() == targetSkuId) {
                    return it
                }
            }
            return null
        }
    }
}
