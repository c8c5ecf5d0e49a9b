/*
 * Shows a dialog whose content is one image loaded with loadLong from the URL given at
 * construction, behind a 0.75 dim, with a finish view that dismisses it; onDismissed does nothing,
 * so closing needs no cleanup.
 */
package vip.jpark.app.user.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView

import vip.jpark.app.common.uitls.loadLong
import vip.jpark.app.common.widget.dialog.CommonDialog
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds

class HairRingRuleDialog(context: Context, private val imageUrl: String) : CommonDialog.BaseDialog<HairRingRuleDialog>(context) {

    override fun onDismissed() {

    }

    override fun createContentView(): View? {
        val view = View.inflate(mContext, LayoutIds.dialog_hair_ring_rule, null)
        view.findViewById<View>(ViewIds.finishTv).setOnClickListener { dismiss() }

        val picIv = view.findViewById<ImageView>(ViewIds.image)
        picIv.loadLong(imageUrl)

        setDimAmount(0.75f)
        return view
    }
}
