/*
 * Lists related goods as plain text chips, using the same item layout as the option chips and
 * showing only each entry's goodsName, with no selection or click handling here.
 */
package vip.jpark.app.mall.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.bean.mall.GoodsRelevance
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds

class RelevanceAdapter : BaseQuickAdapter<GoodsRelevance, BaseViewHolder>(MallLayouts.item_type) {
    override fun convert(helper: BaseViewHolder, goodsRelevance: GoodsRelevance) {
        val tv_type = helper.getView<TextView>(MallViewIds.tv_type)
        tv_type.text = goodsRelevance.goodsName
    }
}
