/*
 * Holds one gem entry's category, quantity, size, weight and description, linked by
 * customizeGemId.
 */
package vip.jpark.app.user.ui.order.custom.bean

import androidx.annotation.Keep

@Keep
data class CustomizeGemQcDto(
    val category: String,
    val customizeGemId: Int,
    val gemDesc: String,
    val id: Int,
    val quantity: Int,
    val size: String,
    val weight: String
)
