/*
 * Holds one goods entry of a module, where every field except skuName is declared nullable.
 */
package vip.jpark.app.ui.visual.bean

import androidx.annotation.Keep

@Keep
data class GoodsData(
        var detailId: Int?,
        var goodsId: Int?,
        var goodsName: String?,
        var labelPrice: String?,
        var masterPicUrl: String?,
        var skuId: Int?,
        var stockNum: Int?,
        var skuName: String
)
