/*
 * Loads an image URL as a Bitmap with Glide and, once it arrives, resizes the ImageView's height
 * so the view keeps the bitmap's aspect ratio at its current width. The listener only adjusts
 * layout params; Glide still places the bitmap, or the placeholder on failure, into the view.
 */
package vip.jpark.app.common.uitls

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import vip.jpark.app.anim.ResIds

/**
 * 加载长图，按图片宽高比例和 ImageView 的宽度调整 ImageView 的高度。
 */
fun ImageView.loadLong(url: String) {
    val imageView = this
    Glide.with(imageView.context)
        .asBitmap() // 将加载的结果作为 Bitmap 对象
        .addListener(object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // 获取 Bitmap 的宽高
                val bitmapWidth = resource.width
                val bitmapHeight = resource.height
                var layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
                // 计算高度占比
                val heightRatio = bitmapHeight / (bitmapWidth / imageView.width.toFloat())
                // 设置 ImageView 的高度
                layoutParams.height = heightRatio.toInt()
                imageView.layoutParams = layoutParams
                // Returning false lets Glide go on to set the bitmap into the target.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves failure handling to Glide, which shows the error
                // drawable.
                return false
            }

        })
        .apply(
            RequestOptions()
                .error(ResIds.ic_app_placeholder)
                .placeholder(ResIds.ic_app_placeholder)
        )
        .load(url)
        .into(imageView)
}
