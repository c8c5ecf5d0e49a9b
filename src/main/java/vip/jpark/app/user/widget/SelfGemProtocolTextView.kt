/*
 * Shows a fixed agreement line for the self-provided gemstone custom jewelry service, in 11dp grey
 * text with the bracketed agreement title drawn in the primary color. Everything is set once in
 * the initializer, so any text later assigned through the normal setter replaces both the wording
 * and the highlight.
 */
package vip.jpark.app.user.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.user.ColorResources

/**
 * 珠宝定制 自带宝石 协议
 */
class SelfGemProtocolTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        setTextColor(ScreenUtils3.getColor(ColorResources.t_666666))
        text = SpannableStringBuilder(
            ("我同意" + "《珠宝定制自带宝石服务协议》")
        ).apply {
            // Span 3 to 17 covers exactly the bracketed title: "我同意" fills indices 0 to 2, and the
            // 14-character title fills 3 to 16. Changing either string means recounting these
            // bounds.
            setSpan(
                ForegroundColorSpan(ScreenUtils3.getColor(ColorResources.primary)),
                3,
                17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
