/*
 * A tappable image that starts unselected and flips its own selected state on each tap, so its
 * selector background switches between its normal and selected looks.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.custom.DrawableRes

class CheckedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    init {
        setBackground(ScreenUtils3.getDrawable(DrawableRes.protocol_selector))
        isSelected = false
        setOnClickListener {
            isSelected = !isSelected
        }
    }
}
