/*
 * Binds one coupon card: its name, the spending condition, an amount styled by coupon type, and a
 * status panel styled by couponStatus. Type 4 shows a discount rate rescaled into the "折" form.
 * Every other type shows the raw amount in a large font, and type 0 adds a small currency sign in
 * front. Status 1 shows the received badge with the active palette. Status 2 greys everything out.
 * Status 0 and unknown values render as claimable. Taps on the status text are reported as child
 * clicks in every branch except status 2.
 */
package vip.jpark.app.mall.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.math.BigDecimal
import vip.jpark.app.common.uitls.SpanUtils
import vip.jpark.app.mall.MallDrawables
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.bean.VoucherModel

class JparkCouponAdapter : BaseQuickAdapter<VoucherModel, BaseViewHolder>(MallLayouts.item_jpark_coupon) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: VoucherModel) {
        // The amount view is kept because SpanUtils builds its styled text directly onto it.
        val tv_coupon_amount = helper.getView<TextView>(MallViewIds.tv_coupon_amount)

        helper.setText(MallViewIds.tv_coupon_name, item.name ?: "--")

        // The condition wraps useContidion, e.g. 100 becomes 满100可用.
        helper.setText(MallViewIds.tv_condition, "满" + item.useContidion + "可用")

        when (item.type) {
            0 -> {
                // In SpanUtils each setter styles the text appended just before it, so the sign is
                // drawn at 28 and the amount at 56. create() then writes the result to the view.
                SpanUtils.with(tv_coupon_amount).apply {
                    append("￥")
                    setFontSize(28)
                    append(item.acount)
                    setFontSize(56)
                    create()
                }
            }
            // Types 1, 2, 3 and any unknown type all render the same way: the amount alone at size
            // 56.
            1 -> {
                SpanUtils.with(tv_coupon_amount).apply {
                    append(item.acount)
                    setFontSize(56)
                    create()
                }
            }
            2 -> {
                SpanUtils.with(tv_coupon_amount).apply {
                    append(item.acount)
                    setFontSize(56)
                    create()
                }
            }
            3 -> {

                SpanUtils.with(tv_coupon_amount).apply {
                    append(item.acount)
                    setFontSize(56)
                    create()
                }
            }
            4 -> {
                SpanUtils.with(tv_coupon_amount).apply {
                    // acount must parse as a decimal. It is multiplied by 10, rounded half-up to
                    // two places, and has its trailing zeros stripped. For example, 0.85 becomes
                    // 8.50 and then 8.5, and 0.9 becomes 9. For 1, stripTrailingZeros gives 1E+1,
                    // and toPlainString turns that back into 10.
                    append(BigDecimal(item.acount).multiply(BigDecimal(10)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString())
                    setFontSize(66)
                    append("折")
                    setFontSize(38)
                    create()
                }
            }
            else -> {
                SpanUtils.with(tv_coupon_amount).apply {
                    append(item.acount)
                    setFontSize(56)
                    create()
                }
            }
        }

        // Every branch sets the badge visibility, all four text colours and both backgrounds,
        // because cards are recycled and any property left unset would keep another coupon's look.
        when (item.couponStatus) {
            // Claimable: the badge is hidden and the status label is stacked vertically by its
            // newlines, using the white and orange active palette.
            0 -> {
                //可领取
                helper.setVisible(MallViewIds.iv_coupon_received, false)
                helper.setText(MallViewIds.tv_status_name, "立\n即\n领\n取")
                helper.addOnClickListener(MallViewIds.tv_status_name)
                helper.addOnClickListener(MallViewIds.tv_status_name)
                helper.setTextColor(MallViewIds.tv_status_name, Color.parseColor("#ffffff"))
                helper.setTextColor(MallViewIds.tv_coupon_amount, Color.parseColor("#FF6B00"))
                helper.setTextColor(MallViewIds.tv_coupon_name,Color.parseColor("#A7A099"))
                helper.setTextColor(MallViewIds.tv_condition,Color.parseColor("#8B7363"))
                helper.setBackgroundRes(MallViewIds.layout_coupon_status, MallDrawables.bg_coupon_item_roght_active)
                helper.setBackgroundRes(MallViewIds.layout_coupon_status_left, MallDrawables.bg_coupon_item_active)


            }
            1 -> {
                //可使用
                helper.setVisible(MallViewIds.iv_coupon_received, true)
                helper.addOnClickListener(MallViewIds.tv_status_name)
                helper.setText(MallViewIds.tv_status_name, "去\n使\n用")
                helper.setTextColor(MallViewIds.tv_status_name, Color.parseColor("#ffffff"))
                helper.setTextColor(MallViewIds.tv_coupon_amount, Color.parseColor("#FF6B00"))
                helper.setTextColor(MallViewIds.tv_coupon_name,Color.parseColor("#A7A099"))
                helper.setTextColor(MallViewIds.tv_condition,Color.parseColor("#8B7363"))
                helper.setBackgroundRes(MallViewIds.layout_coupon_status, MallDrawables.bg_coupon_item_roght_active)
                helper.setBackgroundRes(MallViewIds.layout_coupon_status_left, MallDrawables.bg_coupon_item_active)
            }
            2 -> {
                //已抢光
                helper.setVisible(MallViewIds.iv_coupon_received, false)
                helper.setTextColor(MallViewIds.tv_status_name, Color.parseColor("#999696"))
                helper.setTextColor(MallViewIds.tv_coupon_amount, Color.parseColor("#999696"))
                helper.setTextColor(MallViewIds.tv_coupon_name,Color.parseColor("#999696"))
                helper.setTextColor(MallViewIds.tv_condition,Color.parseColor("#999696"))

                helper.setBackgroundRes(MallViewIds.layout_coupon_status, MallDrawables.bg_coupon_item_right_normal)
                helper.setBackgroundRes(MallViewIds.layout_coupon_status_left, MallDrawables.bg_coupon_item_normal)
                helper.setText(MallViewIds.tv_status_name, "已\n抢\n光")
            }

            else -> {
                // Any other status renders exactly like the claimable branch.
                helper.setVisible(MallViewIds.iv_coupon_received, false)
                helper.setText(MallViewIds.tv_status_name, "立\n即\n领\n取")
                helper.addOnClickListener(MallViewIds.tv_status_name)
                helper.addOnClickListener(MallViewIds.tv_status_name)
                helper.setTextColor(MallViewIds.tv_status_name, Color.parseColor("#ffffff"))
                helper.setTextColor(MallViewIds.tv_coupon_amount, Color.parseColor("#FF6B00"))
                helper.setTextColor(MallViewIds.tv_coupon_name,Color.parseColor("#A7A099"))
                helper.setTextColor(MallViewIds.tv_condition,Color.parseColor("#8B7363"))
                helper.setBackgroundRes(MallViewIds.layout_coupon_status, MallDrawables.bg_coupon_item_roght_active)
                helper.setBackgroundRes(MallViewIds.layout_coupon_status_left, MallDrawables.bg_coupon_item_active)
            }
        }


    }

}
