/*
 * Lists LiveFeedbackType entries in a bottom-style list dialog. Tapping an entry makes it the only
 * selected one and tells the listener its text and position. It then refreshes the rows and closes
 * the dialog. The selection flag is stored on the objects in the types list, which the adapter
 * shares. Reusing that list in a later dialog therefore shows the earlier choice.
 */
package vip.jpark.app.baseui.dialog.type

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.colors.ColorResourceIds
import vip.jpark.app.colors.LayoutRes
import vip.jpark.app.colors.ViewIds
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.widget.dialog.CommonDialog

class TypeSelectDialog(context: Context,
                       val types: List<LiveFeedbackType>) : CommonDialog.BaseDialog2<TypeSelectDialog>(context) {
    private var listener: TypeSelectListener? = null

    fun setListener(listener: TypeSelectListener) {
        this.listener = listener
    }

    override fun createView(): View {
        val view : View = LayoutInflater.from(context).inflate(LayoutRes.type_select_layout, null)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // A 4dp margin on the left, right and bottom, with none on top.
        val padding = ScreenUtils3.dp2px(4f)
        layoutParams.setMargins(padding, 0, padding, padding)
        view.layoutParams = layoutParams

        val rv = view.findViewById<RecyclerView>(ViewIds.rv)
        val closeIv = view.findViewById<View>(ViewIds.closeIv)
        val adapter = TypeSelectAdapter(LayoutRes.type_select_item, types)
        // All flags are cleared before one is set, so at most one entry stays selected. For
        // example, tapping position 2 sets entries 0, 1 and 3 to false and entry 2 to true, then
        // reports (types[2].text, 2). Positions index types directly because the adapter holds the
        // same list.
        adapter.setOnItemClickListener { adapter1, view1, position ->
            for (type in types) {
                type.setSelect(false)
            }
            types[position].setSelect(true)
            // With no listener set, the selection still changes but nobody is notified.
            listener?.onTypeSelected(types[position].text, position)
            // The rebind happens before dismiss so that the selected row shows the new colors.
            adapter1?.notifyDataSetChanged()
            dismiss()
        }

        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = adapter
        closeIv.setOnClickListener { dismiss() }
        return view
    }

    override fun onCreated() {

    }

    class TypeSelectAdapter(layoutResId: Int, data: List<LiveFeedbackType>) : BaseQuickAdapter<LiveFeedbackType, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: LiveFeedbackType) {
            val textView = helper.getView<TextView>(ViewIds.showText)
            textView.text = item.text
            // A selected row gets the primary text color and a visible showIv icon. Every other
            // row gets the #333333 color with showIv hidden.
            if (item.isSelected) {
                textView.setTextColor(ContextCompat.getColor(mContext, ColorResourceIds.primary))
                helper.setVisible(ViewIds.showIv, true)
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, ColorResourceIds.t_333333))
                helper.setVisible(ViewIds.showIv, false)
            }
        }
    }
}
