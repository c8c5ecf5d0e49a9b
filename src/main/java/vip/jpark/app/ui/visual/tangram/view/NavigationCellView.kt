/*
 * Shows a single navigation entry, an image with a title, on a rounded background drawable. The
 * constructor inflates the layout and sets the background. setInfo then fills the image and the
 * text from an ImageData, and a null argument leaves both views untouched.
 */
package vip.jpark.app.ui.visual.tangram.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.visual.DrawableIds
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes

class NavigationCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(LayoutRes.cell_view_navigation, this, true)
        background = ScreenUtils3.getDrawable(DrawableIds.personal_radius_8_bg)
    }

    fun setInfo(data: ImageData?) {
        data?.let {
            ImageLoadUtil.loadPlaceholderImage(findViewById(IdRes.iv), it.imageUrl)
            findViewById<TextView>(IdRes.tv).text = it.title
        }
    }

}
