/*
 * Immutable record of one customization order, with flags for allowed actions, amounts kept as
 * strings, a status code with its text, and nested style data. Every property is non-null with no
 * default, so each must be supplied at construction. As a data class, its equality, hashing and
 * copy cover all of them.
 */
package vip.jpark.app.baseui.custom

import androidx.annotation.Keep
import vip.jpark.app.common.bean.custom.CustomizeStyleDto

/**
 * Keeps the class and its members from removal or renaming when the build shrinks code.
 */
@Keep
data class Customize(

    val canApply: Boolean,
    val canCancel: Boolean,
    val canPay: Boolean,
    val canPayAmount: String,
    val canSend: Boolean,
    val createBy: String,
    val createTime: String,
    val customizeNo: String,
    val customizeStyleDto: CustomizeStyleDto,
    val depositPayTime: String,
    val depositPayType: Int,
    val designAmount: String,
    val designRate: String,
    val estimateDepositAmount: String,
    val estimateTotalAmount: String,
    val gemAmount: String,
    val gemRate: String,
    val id: Int,
    val invoiceTitle: Int,
    val isOpenInvoice: Int,
    val maxCost: String,
    val minCost: String,
    val mobileNo: String,
    val orEstimateTotalAmount: String,
    val orPayDepositAmount: String,
    val orderId: Long,
    val payDepositAmount: String,
    val statText: String,
    val status: Int,
    val updateBy: String,
    val updateTime: String,
    val userId: Long,
    val userName: String
)
