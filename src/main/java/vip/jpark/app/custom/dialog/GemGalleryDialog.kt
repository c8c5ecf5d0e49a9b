/*
 * Previews one GemGalleryData image in a dialog and lets the user close it or choose that gem.
 * Choosing hands the gem to a hosting GemGalleryActivity through finishWithGem; with any other
 * host the dialog just closes.
 */
package vip.jpark.app.custom.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.widget.dialog.CommonDialog
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.GemGalleryData
import vip.jpark.app.custom.ui.GemGalleryActivity

class GemGalleryDialog(context: Context, gemGalleryData: GemGalleryData) : CommonDialog.BaseDialog<GemGalleryDialog>(context) {

    val galleryData: GemGalleryData = gemGalleryData

    override fun createView(): View {
        val view = View.inflate(mContext, LayoutRes.view_gem_gallery_select, null)
        val ivSelect = view.findViewById<ImageView>(ViewIds.ivSelect)
        val ivClose = view.findViewById<View>(ViewIds.ivClose)
        val tvChoose = view.findViewById<View>(ViewIds.tvChoose)

        ImageLoadUtil.loadPlaceholderImage(ivSelect, galleryData.fileUrl)
        ivClose.setOnClickListener {
            dismiss()
        }
        tvChoose.setOnClickListener {
            val context = mContext
            // Only a GemGalleryActivity host receives the gem; dismiss runs either way.
            if (context is GemGalleryActivity) {
                context.finishWithGem(galleryData)
            }
            dismiss()
        }
        // A tap outside the dialog also dismisses it without a choice.
        setCanceledOnTouchOutside(true)
        return view
    }

    override fun onDetach() {

    }
}
