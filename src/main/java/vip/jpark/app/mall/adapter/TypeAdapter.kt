/*
 * Draws one option chip per PropsChildData. The selected flag follows isSelect, and isNo disables
 * the chip with a gray background and text. The text colours are cached from the first view bound,
 * so an enabled chip can get them back after a recycled disabled chip had them overridden.
 */
package vip.jpark.app.mall.adapter

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.bean.mall.PropsChildData
import vip.jpark.app.mall.DrawableRes
import vip.jpark.app.mall.MallColors
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds

class TypeAdapter : BaseQuickAdapter<PropsChildData, BaseViewHolder>(MallLayouts.item_type) {
    /**
     * Set once per adapter instance; every chip afterwards is restored to this one colour state
     * list.
     */
    private var defaultTextColors: ColorStateList? = null

    override fun convert(helper: BaseViewHolder, propsChildData: PropsChildData) {
        val tv_type = helper.getView<TextView>(MallViewIds.tv_type)
        // Captured before any setTextColor call in this method, so on the first bind the cached
        // value is the view's colours before this adapter changes them.
        if (defaultTextColors == null) defaultTextColors = tv_type.textColors
        tv_type.text = propsChildData.name
        // Set even on disabled chips, so an unavailable option can still look selected.
        tv_type.isSelected = propsChildData.isSelect

        if (propsChildData.isNo) {
           tv_type.isEnabled =false
            tv_type.background = ContextCompat.getDrawable(mContext, DrawableRes.round_rectangle_bg_gray)
            tv_type.setTextColor(ContextCompat.getColor(mContext, MallColors.bg_FFCCCACA))
        } else {
            tv_type.isEnabled = true
            tv_type.background = ContextCompat.getDrawable(mContext, DrawableRes.round_rectangle_bg)
            defaultTextColors?.let { tv_type.setTextColor(it) }
        }
    }
}
