/*
 * Shows a single image in a white card with 8dp rounded corners and zero elevation. The
 * constructor inflates the layout and styles the card. setInfo loads the image URL with a
 * placeholder and ignores null data.
 */
package vip.jpark.app.ui.visual.tangram.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes

/**
 * 单元格子UI
 */
class SingleImageCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(LayoutRes.cell_view_single_image, this, true)
        setCardBackgroundColor(Color.WHITE)
        // Zero elevation removes the card shadow and leaves only the rounded white background.
        cardElevation = 0F
        radius = ScreenUtils3.dp2px(8F).toFloat()
    }

    fun setInfo(data: ImageData?) {
        data?.let {
            ImageLoadUtil.loadPlaceholderImage(findViewById(IdRes.iv), it.imageUrl)
        }
    }

}
