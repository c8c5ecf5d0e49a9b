/*
 * Immutable design style record: times, amounts, designer fields, status and a list of production
 * outputs.
 */
package vip.jpark.app.baseui.custom

import androidx.annotation.Keep
import vip.jpark.app.common.bean.custom.DesignProductionOutDto

@Keep
data class DesignStyleDto(
    val accepTime: String,
    val createTime: String,
    val customizeStyleId: Int,
    val designAmount: String,
    val designDay: String,
    val designId: String,
    val designName: String,
    val designPhone: String,
    val designProductionOutDtos: List<DesignProductionOutDto>,
    val id: Int,
    val imId: String,
    val status: Int,
)
