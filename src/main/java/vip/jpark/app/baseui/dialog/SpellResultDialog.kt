/*
 * Shows a tips text in a dialog that cannot be cancelled, with a close and a reopen control. Each
 * tap is reported to one callback together with the dialog itself. Neither control dismisses the
 * dialog, so the caller decides whether to dismiss or reopen.
 */
package vip.jpark.app.baseui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import vip.jpark.app.colors.LayoutRes
import vip.jpark.app.colors.StyleRes
import vip.jpark.app.colors.ViewIds

class SpellResultDialog(context: Context) : Dialog(context, StyleRes.CommonDialogStyle1) {
    private var callback: ((SpellResultDialog, Int) -> Unit)? = null
    private var tips: String? = null
    private lateinit var tvTips: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvReOpen: TextView

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.dialog_spell_result, null)
        setContentView(view)
        // Outside taps and the back key are both disabled, so the only way out is through the
        // callback, and that callback must call dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The attributes copy is assigned back because changes to the copy only take effect when
        // the window receives it again.
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
        // bindViews must run before bindClickListeners, since the listeners touch the lateinit
        // views and would throw UninitializedPropertyAccessException otherwise.
        bindViews(view)
        bindClickListeners()
    }

    // The callback receives 0 for the close button and 1 for the reopen button
    private fun bindClickListeners() {
        ivClose.setOnClickListener {
            callback?.invoke(this, 0)
        }
        tvReOpen.setOnClickListener {
            callback?.invoke(this, 1)
        }
    }

    /**
     * Only one callback is kept, so a later call replaces the earlier block.
     */
    fun setCallback(block: (SpellResultDialog, Int) -> Unit) {
        this.callback = block
    }

    /**
     * The views are already bound during construction, so this updates the shown text at once,
     * even while the dialog is visible.
     */
    fun setTips(text: String) {
        this.tips = text
        tvTips.text = text
    }

    private fun bindViews(view: View) {
        ivClose = view.findViewById(ViewIds.close)
        tvTips = view.findViewById(ViewIds.tv_tips)
        tvReOpen = view.findViewById(ViewIds.tv_reopen)

        tips?.let { tvTips.text = it }
    }
}
