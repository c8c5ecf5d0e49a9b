/*
 * Shows each gallery entry as a single image, loading its fileUrl into the item's image view
 * through the placeholder-aware loader; the adapter keeps no state beyond the data list it was
 * given.
 */
package vip.jpark.app.custom.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.GemGalleryData

class GemGalleryAdapter(data: MutableList<GemGalleryData>) : BaseQuickAdapter<GemGalleryData, BaseViewHolder>(LayoutRes.gem_gallery_item, data) {
    override fun convert(helper: BaseViewHolder, item: GemGalleryData) {
        val view = helper.getView<ImageView>(ViewIds.iv)
        ImageLoadUtil.loadPlaceholderImage(view, item.fileUrl)
    }
}
