/*
 * Wraps a StatementItemView built from StatementData in a dialog and routes its clicks by view id.
 * The custom-flow view only closes the dialog, while the action view asks a CustomByActivity host
 * to submitRequest and then closes it.
 */
package vip.jpark.app.custom.dialog

import android.content.Context
import android.view.View
import vip.jpark.app.common.widget.dialog.CommonDialog
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.custom.customize.StatementItemView
import vip.jpark.app.custom.ui.CustomByActivity

class StatementDialog(mCtx: Context, private val data: StatementData) : CommonDialog.BaseDialog2<StatementDialog>(mCtx) {

    val hostContext: Context = mCtx

    override fun createView(): View {
        val statementView = StatementItemView(hostContext, data)
        statementView.click = View.OnClickListener {
            val id = it?.id
            // A click from any other id leaves the dialog open.
            if (id == ViewIds.tvCustomFlow) {
                dismiss()
            } else if (id == ViewIds.tvAction) {
                val hostContext = hostContext
                if (hostContext is CustomByActivity) {
                    hostContext.submitRequest()
                }
                dismiss()
            }
        }
        return statementView
    }

    override fun onDetach() {

    }
}
