package vip.jpark.app.custom.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds

class BaseInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(LayoutRes.view_base_info, this, true)
        // Input is limited to DecimalInputFilter's rules and at most 6 characters. The max field
        // below uses the same filters.
        findViewById<EditText>(ViewIds.etMin).apply {
            //设置输入框为纯小数输入
            filters = arrayOf(DecimalInputFilter(),InputFilter.LengthFilter(6))
        }
        findViewById<EditText>(ViewIds.etMax).apply {
            //设置输入框为纯小数输入
            filters = arrayOf(DecimalInputFilter(),InputFilter.LengthFilter(6))
        }
    }
    fun isPriceRangeValid(): Boolean {
        val min = getMinPrice()
        val max = getMaxPrice()
        // Both fields are checked for a parseable number before any toFloat call, since toFloat
        // throws on empty or malformed text. When both are invalid, only the min message is shown.
        if (min.toFloatOrNull() == null) {
            ToastUtil.show("请输入最低预算")
            return false
        }
        if (max.toFloatOrNull() == null) {
            ToastUtil.show("请输入最高预算")
            return false
        }

        // 校验最高预算 >= 最低预算
        if (max.toFloat() < min.toFloat()) {
            ToastUtil.show("最高预算不能小于最低预算")
            return false
        }
        // Equal values pass, e.g. min 100 and max 100.
        return true
    }
    fun getMaxPrice():String = findViewById<EditText>(ViewIds.etMax).text.toString().trim()
    fun getMinPrice():String = findViewById<EditText>(ViewIds.etMin).text.toString().trim()
}
