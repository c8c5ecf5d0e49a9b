/*
 * Shows one coupon in a centered, wrap-content dialog: its value as a discount or an amount, its
 * spending threshold and its valid period. All the work happens in init, which inflates the
 * layout, sizes the window, wires the buttons and then fills the text views. The close icon and
 * the use button both only dismiss the dialog.
 */
package vip.jpark.app.user.ui.redmoney.coupon

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import java.math.BigDecimal
import java.text.DecimalFormat
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.common.uitls.DateUtils
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ResStyles
import vip.jpark.app.user.ViewIds

class CouponDialog(context: Context, model: CouponItem) :
    Dialog(context, ResStyles.CommonDialogStyle) {

    init {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.exchange_coupon_layout,
            null
        )
        setContentView(view)
        setCanceledOnTouchOutside(true)
        window?.run {
            val params = attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            // Assigning the copy back through the attributes setter is what applies the new size
            // and gravity. With no window, the defaults stay.
            attributes = params
        }
        bindActions(model)
        if(model.isDiscount){
            // The stored fraction is scaled by ten, and BigDecimal keeps the scale, so "0.85"
            // becomes "8.50" and shows as 8.50折. A non-numeric value throws from the constructor.
            val discount = BigDecimal(model.acount).multiply(BigDecimal(10))
            val discountStr = discount.toString()
            findViewById<TextView>(ViewIds.couponPrice).text = discountStr
            findViewById<TextView>(ViewIds.couponUnit).text = "折"
        }else{
            findViewById<TextView>(ViewIds.couponPrice).text = model.acount
            findViewById<TextView>(ViewIds.couponUnit).text = "元"
        }
        // The pattern prints no fraction digits, so a threshold of "199.00" shows as 满199可用.
        val df = DecimalFormat("#")
        val condition = BigDecimal(model.useContidion)
        // A threshold is printed only when it is above zero; zero or a negative value shows the
        // no-threshold text instead.
        if (condition.compareTo(BigDecimal(0)) > 0){
            val numStr = if(TextUtils.isEmpty(model.useContidion)) "" else model.useContidion
            findViewById<TextView>(ViewIds.couponType).text = model.name + "  满" +     df.format(numStr.toDouble()) + "可用"
        }else {
            findViewById<TextView>(ViewIds.couponType).text = model.name + "  无门槛"
        }
        // Null times become empty strings before the range is formatted.
        val startTime = if(model.useStartTime == null) "" else model.useStartTime
        val endTime = if(model.useEndTime == null) "" else model.useEndTime
        findViewById<TextView>(ViewIds.time).text = "有效期" + DateUtils.formatDateRangeWithTime(startTime,endTime)
    }

    private fun bindActions(item: CouponItem) {
        findViewById<ImageView>(ViewIds.close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        findViewById<TextView>(ViewIds.goUse).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }
}
