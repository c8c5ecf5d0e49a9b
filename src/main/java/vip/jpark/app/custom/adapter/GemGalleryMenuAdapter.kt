/*
 * Renders a vertical category menu in which the selected entry is white, with primary-coloured
 * text and a visible tag. The entries directly above and below it get special edge backgrounds.
 * Highlighting comes from each item's isSelect flag, while the neighbour shapes come from
 * selectedPosition, so callers must update both and refresh the list themselves.
 */
package vip.jpark.app.custom.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.custom.ColorResourceIds
import vip.jpark.app.custom.DrawableRes
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.GemGalleryCategoryData

class GemGalleryMenuAdapter(data: MutableList<GemGalleryCategoryData>) : BaseQuickAdapter<GemGalleryCategoryData, BaseViewHolder>(LayoutRes.left_item_menu, data) {

    private var selectedPosition = 0;
    public fun setSelectedPosition(position: Int) {
        // Only stores the index; no rows are redrawn here.
        selectedPosition = position
    }


    override fun convert(helper: BaseViewHolder, item: GemGalleryCategoryData) {
        val view = helper.getView<TextView>(ViewIds.item_name)
        view.text = item.name
        view.setTextColor(if (item.isSelect) selectedTextColor else normalTextColor)
        // The tag is visible only for the selected item and is removed from the layout otherwise.
        helper.setGone(ViewIds.selectTag, item.isSelect)
        helper.itemView.setBackground(if (item.isSelect) selectedBackground else normalBackground)

        // Example with five entries and selectedPosition 2: row 1 gets the above background and
        // row 3 the below one. At either end, only the single inner neighbour is changed.
        if (selectedPosition == 0) {
            if (helper.getLayoutPosition() == 0) {

            } else if (helper.getLayoutPosition() == 1) {
                helper.itemView.setBackground(belowSelectedBackground)
            }
        } else if (selectedPosition == mData.size-1){
            if (helper.getLayoutPosition() == mData.size-1) {

            } else if (helper.getLayoutPosition() == mData.size-2) {
                helper.itemView.setBackground(aboveSelectedBackground)
            }
        } else {
            if (helper.getLayoutPosition() == selectedPosition-1) {
                helper.itemView.setBackground(aboveSelectedBackground)
            } else if (helper.getLayoutPosition() == selectedPosition+1) {
                helper.itemView.setBackground(belowSelectedBackground)
            }
        }

    }

    /**
     * These are created during construction, before any row is bound, even though they are
     * declared after convert.
     */
    private val selectedTextColor = ScreenUtils3.getColor(ColorResourceIds.primary)
    private val normalTextColor = ScreenUtils3.getColor(ColorResourceIds.t_333333)
    private val aboveSelectedBackground = ScreenUtils3.getDrawable(DrawableRes.menu_select_0080)
    private val belowSelectedBackground = ScreenUtils3.getDrawable(DrawableRes.menu_select_0800)
    private val normalBackground = ColorDrawable(ScreenUtils3.getColor(ColorResourceIds.app_bg))
    private val selectedBackground = ColorDrawable(Color.WHITE)
}
