/*
 * Fills and reads a shipping form backed by the view_send_info layout. initViews colors the first
 * character of two labels and limits the mailing-time input. The setters fill read-only receiver
 * and shipment fields. validateInput checks the courier company and tracking number inputs before
 * the getters read them. setEditMode swaps the edit group for the display group.
 */
package vip.jpark.app.user.widget

import android.content.Context
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import vip.jpark.app.baseui.widget.BaseConstraintLayout
import vip.jpark.app.common.uitls.EmojiInputFilter
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.user.ColorResources
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds

class SendInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseConstraintLayout(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int {
        return LayoutIds.view_send_info
    }

    override fun initEvents() {

    }

    override fun initViews() {
        // Each label must already hold at least one character from the layout, because
        // highlightFirstChar colors the range 0 to 1.
        findViewById<TextView>(ViewIds.tv4).let {
            highlightFirstChar(it)
        }
        findViewById<TextView>(ViewIds.tv6).let {
            highlightFirstChar(it)
        }
        // Emoji are filtered out and input is capped at 8 characters, so a ninth typed or pasted
        // character is dropped.
        findViewById<EditText>(ViewIds.etMailingTime).let {
            it.filters = arrayOf(EmojiInputFilter(), InputFilter.LengthFilter(8))
        }
    }

    /**
     * Copies the current text, including any existing spans, into a new builder and colors only
     * index 0. The copy then replaces the view's text, so calling it twice stacks a second
     * identical span on the same character.
     */
    fun highlightFirstChar(tv: TextView) {
        val text = tv.text
        val builder = SpannableStringBuilder()
        builder.append(text)
            .setSpan(
                ForegroundColorSpan(ScreenUtils3.getColor(ColorResources.primary)),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        tv.text = builder
    }

    /**
     * Writes to the display TextViews, not the EditTexts, so these values do not affect
     * validateInput or the getters.
     */
    fun setReceiverInfo(address: String, consignee: String, mobile: String) {
        findViewById<TextView>(ViewIds.tvAddress).text = address
        findViewById<TextView>(ViewIds.tvConsignee).text = consignee
        findViewById<TextView>(ViewIds.tvContactNumber).text = mobile
    }

    fun setShipmentInfo(company: String, no: String, time: String) {
        findViewById<TextView>(ViewIds.tvCourierCompany).text = company
        findViewById<TextView>(ViewIds.tvShipmentNumber).text = no
        findViewById<TextView>(ViewIds.tvMailingTime).text = time
    }

    /**
     * Checks run in order, company first and then tracking number, and stop at the first empty
     * field. At most one toast is shown per call. The check is isEmpty, so input made only of
     * spaces passes.
     */
    fun validateInput(): Boolean {
        findViewById<EditText>(ViewIds.etCourierCompany).let {
            if (it.getText().toString().isEmpty()) {
                ToastUtil.show("请填写快递公司")
                return false
            }
        }
        findViewById<EditText>(ViewIds.etShipmentNumber).let {
            if (it.getText().toString().isEmpty()) {
                ToastUtil.show("请填写物流单号")
                return false
            }
        }

        return true
    }

    /**
     * Returns the raw input without trimming. Callers are expected to have passed validateInput
     * first.
     */
    fun getExpressCompany(): String {
        return findViewById<EditText>(ViewIds.etCourierCompany).text.toString()
    }

    fun getExpressNo(): String {
        return findViewById<EditText>(ViewIds.etShipmentNumber).text.toString()
    }

    /**
     * Only false changes anything, hiding the edit group and showing the display group. Passing
     * true leaves both groups as the layout or an earlier call set them.
     */
    fun setEditMode(editMode: Boolean) {
        if (!editMode) {
            findViewById<Group>(ViewIds.gEditType).visibility = GONE
            findViewById<Group>(ViewIds.gShowType).visibility = VISIBLE
        }
    }


}
