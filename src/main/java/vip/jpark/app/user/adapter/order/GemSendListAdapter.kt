/*
 * Fills one row per gem with its category, count, weight, size and a numbered heading.
 */
package vip.jpark.app.user.adapter.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.ui.order.custom.bean.CustomizeGemQcDto

/**
 * One row per gem: category, weight and size.
 */
class GemSendListAdapter(data: MutableList<CustomizeGemQcDto>) :
    BaseQuickAdapter<CustomizeGemQcDto, BaseViewHolder>(LayoutIds.item_gem_send_list, data) {
    override fun convert(helper: BaseViewHolder, item: CustomizeGemQcDto) {
        // The count is turned into text, so a quantity of 0 still shows as 0.
        helper.setText(ViewIds.tvType, item.category)
            .setText(ViewIds.tvCount, item.quantity.toString())
            .setText(ViewIds.tvWeight, item.weight)
            .setText(ViewIds.tvSize, item.size)
            .setText(ViewIds.tvTitle, "主石" + (helper.layoutPosition + 1) + ":")
    }
}
