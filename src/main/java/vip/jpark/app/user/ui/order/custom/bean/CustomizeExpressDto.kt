/*
 * Holds one shipment: recipient, address, phone, carrier, tracking number, send time and linked
 * items.
 */
package vip.jpark.app.user.ui.order.custom.bean

import androidx.annotation.Keep
import vip.jpark.app.common.bean.custom.CustomizeLinkDto

/**
 * Only receiveTime can change after construction, and it stays null unless given.
 */
@Keep
data class CustomizeExpressDto(
    val address: String,
    val consignee: String,
    val customizeGemId: Int,
    val customizeLinkDtos: List<CustomizeLinkDto>,
    val expressCompany: String,
    val expressNo: String,
    val id: Int,
    val mobile: String,
    var receiveTime: String? = null,
    val sendTime: String
)
