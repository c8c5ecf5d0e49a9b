/*
 * Groups CustomizeExpressDto and CustomizeGemQcDto lists with their ids and integer isDelivery and
 * type codes.
 */
package vip.jpark.app.user.ui.order.custom.bean

import androidx.annotation.Keep

@Keep
data class GemSendDetail(
    val customizeExpressDtos: List<CustomizeExpressDto>,
    val customizeGemQcDtos: List<CustomizeGemQcDto>,
    val customizeStyleId: Int,
    val id: Int,
    val isDelivery: Int,
    val type: Int
)
