/*
 * Text view that starts out showing a fixed consent sentence at 11 dp in grey, with the bracketed
 * agreement title tinted in the primary colour.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.custom.ColorResourceIds

class ProtocolTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )


    /**
     * 我同意《声明》
     */
    init {
        // The init block runs after the superclass constructor has applied XML attributes, so
        // these size, colour and text settings replace any given in layout XML.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        setTextColor(ScreenUtils3.getColor(ColorResourceIds.t_666666))
        val ssb = SpannableStringBuilder("我同意")
        ssb.append("《珠宝定制自带款式图片服务协议》")
        // Indices 3 to 19 skip the three leading characters and cover all 16 characters of the
        // appended title, brackets included, so only that part is tinted.
        ssb.setSpan(
            ForegroundColorSpan(ScreenUtils3.getColor(ColorResourceIds.primary)),
            3,
            19,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = ssb
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)
}
