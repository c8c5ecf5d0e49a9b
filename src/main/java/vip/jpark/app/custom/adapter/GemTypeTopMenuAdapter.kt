/*
 * Binds each gem category to a list row, showing its name and marking the row as chosen or not
 * from its isSelect flag.
 */
package vip.jpark.app.custom.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import vip.jpark.app.custom.R
import vip.jpark.app.custom.bean.GemGalleryCategoryData

/**
 * 宝石类型的adapter
 */
class GemTypeTopMenuAdapter(list: List<GemGalleryCategoryData>) : BaseQuickAdapter<GemGalleryCategoryData, BaseViewHolder>(R.layout.item_order_cateroy, list) {
    override fun convert(helper: BaseViewHolder, item: GemGalleryCategoryData) {
        helper.setText(R.id.tv_name, item.name) //设置类型
        // Both the icon state and the text colour are read from isSelect on every bind, so a
        // changed flag needs a rebind to show.
        helper.getView<View>(R.id.iv).isSelected = item.isSelect
        helper.getView<TextView>(R.id.tv_name)
                .setTextColor(mContext.resources.getColor(if (item.isSelect) R.color.primary else R.color.text_333232))
    }

}
