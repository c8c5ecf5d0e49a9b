/*
 * Shows one showcase image with rounded corners. The constructor inflates the layout, and setInfo
 * loads the ImageData's URL into it; null data leaves the image as it was.
 */
package vip.jpark.app.ui.visual.tangram.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes

class ShowCaseCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(LayoutRes.cell_view_show_case_image, this, true)
    }

    fun setInfo(data: ImageData?) {
        data?.let {
            // Corners are rounded by the image loader here, not by a card as in the other cells.
            ImageLoadUtil.loadRoundedImage(findViewById(IdRes.iv), it.imageUrl, 8)
        }
    }

}
