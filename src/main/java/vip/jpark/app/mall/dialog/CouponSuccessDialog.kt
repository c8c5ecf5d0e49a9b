/*
 * Shows a wrap-content popup for a single coupon, formatted as a discount or as a cash deduction
 * depending on CouponItem.isDiscount(). Click handlers are bound in the constructor before the
 * text is filled in. Tapping the background, the close icon or the use button dismisses the popup,
 * and the use button first opens a web page under ApiUrls.getWebUrl().
 */
package vip.jpark.app.mall.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import vip.jpark.app.baseui.ui.webview.H5TitleActivity
import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.mall.R
import java.math.BigDecimal

class CouponSuccessDialog(context: Context, model: CouponItem) : Dialog(context, R.style.CommonDialogStyle) {

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.pay_success_coupon_layout, null)
        setContentView(v)
        val window = window
        setCanceledOnTouchOutside(true)
        window?.let {
            val wl: WindowManager.LayoutParams = it.attributes
            wl.width =  FrameLayout.LayoutParams.WRAP_CONTENT
            wl.height =  FrameLayout.LayoutParams.WRAP_CONTENT
            it.attributes = wl
        }

        bindClickListeners()

        if (model.isDiscount()) {

            // For a discount coupon, acount is multiplied by ten for display: "0.85" becomes
            // "8.50", shown with the 折 unit. acount must parse as a decimal, or the BigDecimal
            // constructor throws.
            val s = BigDecimal(model.acount).multiply(BigDecimal(10)).toString()
            findViewById<TextView>(R.id.couponPrice).text = s
            findViewById<TextView>(R.id.couponType).text = "现金折扣券1张"
            findViewById<TextView>(R.id.couponUnit).text = "折"

        } else {

            // Cash coupons show acount unchanged, with the yuan unit.
            findViewById<TextView>(R.id.couponPrice).text = model.acount
            findViewById<TextView>(R.id.couponType).text = "现金抵扣券1张"
            findViewById<TextView>(R.id.couponUnit).text = "元"
        }


    }

    private fun bindClickListeners() {
        findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.goUse).setOnClickListener {
            H5TitleActivity.start(context, ApiUrls.getWebUrl() +  "jpark-webapp/#/manghegoods");
            dismiss()
        }

    }
}
