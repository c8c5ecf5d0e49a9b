/*
 * Renders indicator dots in which only the selected item gets the selected background. selectItem
 * clears every flag, marks the given position and redraws the whole list.
 */
package vip.jpark.app.mall.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.mall.DrawableRes
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.bean.GoodIndicatorModel

class GoodIndicatorAdapter : BaseQuickAdapter<GoodIndicatorModel,BaseViewHolder>(MallLayouts.item_indicator) {

    override fun convert(helper: BaseViewHolder, item: GoodIndicatorModel ) {
        val rootView = helper.getView<View>(MallViewIds.root_view)
        if( item.isSelected ){
            rootView.background = rootView.context.resources.getDrawable( DrawableRes.shape_indicator_bg_sel )
        }else{
            rootView.background = rootView.context.resources.getDrawable( DrawableRes.shape_indicator_bg_nal )
        }
    }

    fun selectItem(selectIndex:Int){
        // getItem yields null for an out-of-range index, so an invalid index leaves every item
        // unselected.
        val item = getItem(selectIndex)
        data.forEach { it.isSelected = false }
        item?.isSelected = true
        notifyDataSetChanged()
    }

}
