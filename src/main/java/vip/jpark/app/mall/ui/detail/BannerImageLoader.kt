/*
 * Fills each BGABanner page from a DetailBannerItem: the image is loaded from its url, and the
 * play icon is visible only for video items.
 */
package vip.jpark.app.mall.ui.detail

import android.view.View
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import vip.jpark.app.common.uitls.ImageLoader
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.bean.DetailBannerItem

object BannerImageLoader : BGABanner.Adapter<View, Any> {
    override fun fillBannerItem(banner: BGABanner?, itemView: View?, model: Any?, position: Int) {
        val iv = itemView!!.findViewById<ImageView>(MallViewIds.iv)!!
        val ivPlay = itemView.findViewById<ImageView>(MallViewIds.iv_play)!!
        // Null models skip binding; any other model type fails the cast with ClassCastException.
        if (model != null) {
            model as DetailBannerItem

            ImageLoader.loadImage(itemView.context, model.url, iv)

            if (model.isVideo) {
                ivPlay.visibility = View.VISIBLE
            } else {
                ivPlay.visibility = View.GONE
            }
        }
    }
}
