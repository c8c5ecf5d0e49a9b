/*
 * Shows each item as a rounded image. The list accepts any type, but only CustomizeLinkDto items
 * supply a URL. Every other item is still bound, without a link, rather than rejected.
 */
package vip.jpark.app.user.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import vip.jpark.app.common.bean.custom.CustomizeLinkDto
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds

class OrderImageListAdapter(data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(LayoutIds.item_order_image, data) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        val url: String = if (item is CustomizeLinkDto) item.url else ""
        ImageLoadUtil.loadRoundedImage(helper.getView<ImageView>(ViewIds.iv), url, 2)
    }
}
