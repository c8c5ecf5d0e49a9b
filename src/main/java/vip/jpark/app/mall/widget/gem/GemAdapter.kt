/*
 * Binds each CustomizeGemDto to one item_gem_goods row, showing a rounded image loaded from its
 * imageUrl and its price. The close button's taps are not handled here; they are reported through
 * the adapter's item-child click listener.
 */
package vip.jpark.app.mall.widget.gem

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.baseui.custom.CustomizeGemDto
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.PriceTextUtils
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds

internal class GemAdapter(data: List<CustomizeGemDto>) : BaseQuickAdapter<CustomizeGemDto, BaseViewHolder>(
    MallLayouts.item_gem_goods, data) {
    override fun convert(helper: BaseViewHolder, item: CustomizeGemDto) {
        ImageLoadUtil.loadRoundedImage(helper.getView<ImageView>(MallViewIds.iv), item.imageUrl, 2)
        // Registering ivClose here is what makes GemChooseView's OnItemChildClickListener fire
        // with this row's position.
        helper.addOnClickListener(MallViewIds.ivClose)
        PriceTextUtils.setPriceText(helper.getView<TextView>(MallViewIds.tvPrice), item.price, 14, 12)
    }
}
