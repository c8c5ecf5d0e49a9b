/*
 * Immutable record for one customize order's detail, with its number, times, amounts and status;
 * every property is non-null, and amounts and times stay strings.
 */
package vip.jpark.app.baseui.custom

import androidx.annotation.Keep

@Keep
data class CustomDetailData(
    val createTime: String,
    val customize: Customize,
    val expressType: Int,
    val headId: String,
    val jParkAmount: String,
    val orderNo: String,
    val orderNote: String,
    val payAmount: String,
    val payTime: String,
    val payType: Int,
    val realPayAmount: String,
    val status: String,
    val type: String
)
