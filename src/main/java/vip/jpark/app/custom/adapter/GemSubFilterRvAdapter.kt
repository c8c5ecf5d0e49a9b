/*
 * Single-choice filter list in which tapping the chosen entry again clears the choice. The click
 * handler keeps the selected index and each item's isSelect flag in step. The listener hears about
 * both selecting and clearing, so it reads item.isSelect to tell them apart.
 */
package vip.jpark.app.custom.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.bean.mall.AttrItemsWrapper
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds

class GemSubFilterRvAdapter(list: List<AttrItemsWrapper>?) :
        BaseQuickAdapter<AttrItemsWrapper, BaseViewHolder>(LayoutRes.gem_sub_filter_item, list) {

    private var itemSelectListener: ItemSelectListener? = null
    private var selectedPosition = 0

    init {
        // Starts at the first flagged item; it stays 0 when none is flagged.
        for (i in 0 until mData.size) {
            if (mData[i].isSelect) {
                selectedPosition = i
                break
            }
        }
    }


    override fun convert(helper: BaseViewHolder, item: AttrItemsWrapper) {
        val tv = helper.getView<TextView>(ViewIds.tv)
        tv.text = item.value
        tv.isSelected = item.isSelect
        tv.setOnClickListener {
            // Header rows are subtracted so the index matches mData.
            val position = helper.layoutPosition - headerLayoutCount
            if (position == selectedPosition) {
                tv.isSelected = false
                mData[selectedPosition].isSelect = false
                // -1 marks that nothing is selected.
                selectedPosition = -1
                itemSelectListener?.onItemSelected(item, position)
                return@setOnClickListener
            }

            if (selectedPosition != -1) {
                // Example: with 2 selected and 4 tapped, row 2 is unselected directly if it is on
                // screen, or rebound through notifyItemChanged if not, before 4 becomes the
                // selection.
                val holder = recyclerView.findViewHolderForLayoutPosition(selectedPosition) as BaseViewHolder?
                LogUtils.info("holder = $holder,mSelectPos$selectedPosition")
                if (holder != null) {
                    holder.getView<View>(ViewIds.tv).isSelected = false
                } else {
                    notifyItemChanged(selectedPosition)
                }
                mData[selectedPosition].isSelect = false
            }

            selectedPosition = position
            mData[position].isSelect = true
            tv.isSelected = true
            itemSelectListener?.onItemSelected(item, position)
        }
    }

    fun setItemSelectListener(listener: ItemSelectListener?) {
        this.itemSelectListener = listener
    }

    interface ItemSelectListener {
        fun onItemSelected(item: AttrItemsWrapper, position: Int)
    }

}
