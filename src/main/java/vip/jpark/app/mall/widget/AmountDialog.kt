/*
 * Shows a reward dialog with the user's avatar and, when a second image URL is given, a share
 * section with a fixed tip and that image. Views are bound and listeners attached once in the
 * constructor. Images are loaded in show(), so they are requested again each time the dialog is
 * shown. Tapping the open button hands the dialog to the caller's callback. The close icon
 * dismisses it.
 */
package vip.jpark.app.mall.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.StyleRes

/**
 * openListener receives the dialog itself; the open button never dismisses it, so the callback
 * must call dismiss() if the dialog should close.
 */
class AmountDialog(context: Context, private val userImg: String, private val shareImg: String?, private val openListener: (AmountDialog) -> Unit) :
    Dialog(context, StyleRes.CommonDialogStyle1) {

    private lateinit var btnOpen: View
    private lateinit var ivClose: ImageView
    private lateinit var ivUser: ImageView
    private lateinit var ivShare: ImageView
    private lateinit var layoutShare: View
    private lateinit var tvShareTips: TextView

    init {
        val view = LayoutInflater.from(context).inflate(MallLayouts.dialog_jpark_amount, null)
        setContentView(view)
        // Outside taps are ignored, but the back key still cancels because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.let {
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        // bindViews must run before initListeners, since the listeners are set on lateinit fields
        // that would throw if not yet assigned.
        bindViews(view)
        initListeners()
    }

    override fun show() {
        ImageLoader.loadAvatar(context, userImg, ivUser)
        // With a null shareImg the share layout keeps whatever visibility the inflated layout
        // gives it; only a non-null value makes it visible.
        shareImg?.let {
            layoutShare.visibility = View.VISIBLE
            tvShareTips.text = "赠送给您和您的好友每人一个J币大礼包"
            ImageLoader.loadAvatar(context, shareImg, ivShare)
        }
        super.show()
    }

    private fun initListeners() {
        btnOpen.setOnClickListener {
            openListener.invoke(this)
        }

        ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun bindViews(view: View) {
        btnOpen = view.findViewById(MallViewIds.btn_open)
        ivClose = view.findViewById(MallViewIds.iv_close)
        ivUser = view.findViewById(MallViewIds.iv_user)
        ivShare = view.findViewById(MallViewIds.iv_share)
        layoutShare = view.findViewById(MallViewIds.layout_share)
        tvShareTips = view.findViewById(MallViewIds.tv_share_tips)
    }
}
