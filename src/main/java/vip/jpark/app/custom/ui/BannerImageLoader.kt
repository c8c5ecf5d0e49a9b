/*
 * Draws each banner item by loading its url into the item's ImageView with Glide, and skips items
 * whose url is null or empty.
 */
package vip.jpark.app.custom.ui

import android.text.TextUtils
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.bumptech.glide.Glide
import vip.jpark.app.common.bean.BannerItem

internal object BannerImageLoader : BGABanner.Adapter<ImageView, BannerItem> {
    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: BannerItem?, position: Int) {
        // The model must not be null here, since the double-bang throws on null; a null itemView
        // only skips the load.
        model!!.run {
            if (!TextUtils.isEmpty(url)) {
                itemView?.let {
                    Glide.with(itemView.context)
                        .load(url)
                        .into(itemView)
                }
            }
        }
    }
}
