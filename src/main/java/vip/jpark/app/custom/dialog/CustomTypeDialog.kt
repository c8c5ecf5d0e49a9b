/*
 * Shows a scrollable single-choice list of CustomTypeData names in a dialog and reports the picked
 * item to a TypeSelectListener. createView reads the listener and mode, so the caller sets both
 * before the view is built. It inflates and sizes the layout, picks the title from the mode and
 * wires a TypeSelectAdapter over the same data list. The selection lives in each item's isSelect
 * flag, so the caller's list keeps the choice after the dialog closes, and the adapter draws rows
 * from those flags.
 */
package vip.jpark.app.custom.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.baseui.dialog.type.TypeSelectListener
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.widget.dialog.CommonDialog
import vip.jpark.app.custom.ColorResourceIds
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.CustomTypeData

class CustomTypeDialog(context: Context, private val data: List<CustomTypeData>) : CommonDialog.BaseDialog2<CustomTypeDialog>(context) {

    private var listener: TypeSelectListener? = null
    /**
     * 0 keeps the layout's own title text; 1 and 2 set a title, and 2 also shows the subtitle
     * view.
     */
    private var mode: Int = 0
    private var titleView: TextView? = null

    fun setListener(listener: TypeSelectListener) {
        this.listener = listener
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutRes.dialog_custom_type, null)
        val lp = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val margin = ScreenUtils3.dp2px(4f)
        // Height is fixed at 60% of the screen, e.g. a 2000px-tall screen gives 1200px; the 4dp
        // margin goes on left, right and bottom only.
        lp.height = (ScreenUtils.getScreenHeight(context) * .6f).toInt()
        lp.setMargins(margin, 0, margin, margin)
        view.layoutParams = lp

        val rv = view.findViewById<RecyclerView>(ViewIds.rv)
        val closeIv = view.findViewById<View>(ViewIds.closeIv)
        val tvSubTitle = view.findViewById<View>(ViewIds.tvSubTitle)
        titleView = view.findViewById<TextView>(ViewIds.titleTv)
        if (mode == 1) {
            titleView?.text = "饰品类型"
        } else if (mode == 2) {
            titleView?.text = "饰品材质"
            tvSubTitle.visibility = View.VISIBLE
        }
        val adapter = TypeSelectAdapter(LayoutRes.type_select_item, data)
        // Clears every flag first so only one item stays selected. It notifies the listener with
        // name and index before refreshing the list, then closes the dialog.
        adapter.setOnItemClickListener { adapter, _, position ->
            for (it in data) {
                it.isSelect = false
            }
            data[position].isSelect = true
            listener?.onTypeSelected(data[position].name, position)
            adapter?.notifyDataSetChanged()
            dismiss()
        }
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = adapter

        closeIv.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onDetach() {

    }

    class TypeSelectAdapter(layoutResId: Int, data: List<CustomTypeData>) : BaseQuickAdapter<CustomTypeData, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: CustomTypeData) {
            val textView = helper.getView<TextView>(ViewIds.showText)
            textView.text = item.name
            // Both branches set the colour and the icon visibility, because a recycled row keeps
            // whatever state its previous item left.
            if (item.isSelect) {
                textView.setTextColor(ContextCompat.getColor(mContext, ColorResourceIds.primary))
                helper.setVisible(ViewIds.showIv, true)
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, ColorResourceIds.t_333333))
                helper.setVisible(ViewIds.showIv, false)
            }
        }

    }

}
