/*
 * Binds each VisualTypeDataResp to an item_navi row, writing its pageName into tvName and showing
 * the v1 view only when the item is flagged selected.
 */
package vip.jpark.app.ui.visual.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.ui.visual.bean.VisualTypeDataResp
import vip.jpark.app.visual.R

class TopNaviAdapter : BaseQuickAdapter<VisualTypeDataResp, BaseViewHolder>(R.layout.item_navi, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: VisualTypeDataResp) {
        helper.setText(R.id.tvName, item.pageName)
        // Both branches set visibility because recycled rows would otherwise keep the previous
        // item's indicator.
        if (item.isSelected) {
            helper.setVisible(R.id.v1, true)
        } else {
            helper.setVisible(R.id.v1, false)
        }

    }
}
