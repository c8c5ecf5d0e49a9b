/*
 * Shows one draft's images as rounded pictures, one cell per DesignLinkDto URL.
 * DesignImageListAdapter builds one of these for the horizontal strip in each of its draft rows.
 */
package vip.jpark.app.user.adapter.order

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import vip.jpark.app.common.bean.custom.DesignLinkDto
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds

class DesignSubImageListAdapter(data: MutableList<DesignLinkDto>) :
    BaseQuickAdapter<DesignLinkDto, BaseViewHolder>(LayoutIds.list_image_item, data) {
    override fun convert(helper: BaseViewHolder, item: DesignLinkDto) {
        ImageLoadUtil.loadRoundedImage(helper.getView<ImageView>(ViewIds.picIv), item.url, 2)
    }
}
