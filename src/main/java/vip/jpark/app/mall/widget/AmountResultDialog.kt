/*
 * Shows an amount followed by a fixed suffix, with a close icon and a share button. The amount
 * text is set once during construction, inside bindViews. The dialog ignores both the back key and
 * outside taps. It therefore closes only through the close icon or through a dismiss() call made
 * by the share callback.
 */
package vip.jpark.app.mall.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.StyleRes

class AmountResultDialog(context: Context, private val amount: String, private val shareListener: (AmountResultDialog) -> Unit) :
    Dialog(context, StyleRes.CommonDialogStyle1) {

    private lateinit var ivClose: ImageView
    private lateinit var tvShare: TextView
    private lateinit var tvAmount: TextView

    init {
        val view = LayoutInflater.from(context).inflate(MallLayouts.dialog_jpark_amount_result, null)
        setContentView(view)
        setCanceledOnTouchOutside(false)
        // The back key is ignored, so the user cannot close the dialog without the close icon.
        setCancelable(false)
        window?.let {
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        bindViews(view)
        initListeners()
    }

    private fun initListeners() {
        ivClose.setOnClickListener {
            dismiss()
        }

        // The dialog is passed to shareListener but not dismissed here; the caller decides whether
        // it closes.
        tvShare.setOnClickListener {
            shareListener.invoke(this)
        }
    }

    private fun bindViews(view: View) {
        ivClose = view.findViewById(MallViewIds.iv_close)
        tvAmount = view.findViewById(MallViewIds.tv_amount)
        tvShare = view.findViewById(MallViewIds.tv_share)

        // The amount string is used as-is, with no formatting: "20" becomes "20枚".
        tvAmount.text = "${amount}枚"
    }
}
