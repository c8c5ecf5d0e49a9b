/*
 * Binds a list of strings to tappable comment chips and tracks which ones are selected. Callers
 * toggle or clear the selection and then refresh the list themselves, since no method here
 * notifies the adapter. convert styles each row from the current selection.
 */
package vip.jpark.app.user.ui.zhuxiaoge

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.user.R

class O2OOrderCommentsAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.listitem_o2o_order_comments,
    data
) {

    private val selectedItems = arrayListOf<String>()

    /**
     * Selection is matched by string equality, so duplicate strings in the data share one selected
     * state. Calling this twice with the same item leaves it unselected.
     */
    fun toggleSelection(item: String) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
    }

    fun clearSelection() {
        selectedItems.clear()
    }

    /**
     * Returns the live backing list, so later toggles and clears show up in a list a caller is
     * already holding.
     */
    fun getSelectedItems(): List<String> {
        return selectedItems
    }

    override fun convert(helper: BaseViewHolder, item: String?) {
        val tv = helper.getView<TextView>(R.id.textView)
        if (selectedItems.contains(item)) {
            tv.setTextColor(Color.WHITE)
            tv.setBackgroundResource( R.drawable.shape_bg_bottom_button)
        } else {
            tv.setTextColor(Color.parseColor("#333232"))
            tv.setBackgroundResource( R.drawable.shape_bg_o2o_comments_un_select)
        }
        tv.text = item
    }
}
