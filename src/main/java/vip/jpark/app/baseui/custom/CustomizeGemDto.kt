/*
 * Immutable gem item record: barcode, ids, name, price text, type and image URL.
 */
package vip.jpark.app.baseui.custom

import androidx.annotation.Keep

@Keep
data class CustomizeGemDto(
    val barCode: String,
    val goodsName: String,
    val price: String,
    val shopGoodsId: Int,
    val skuId: Int,
    val type: Int,
    val imageUrl: String,
)
