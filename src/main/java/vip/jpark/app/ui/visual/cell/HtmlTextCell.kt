/*
 * A Tangram cell that shows the "items" string from its JSON as HTML-formatted text in a plain
 * TextView. The text is drawn at 12sp in a colour from ColorResources, and the cell acts as the
 * click listener.
 */
package vip.jpark.app.ui.visual.cell

import android.text.Html
import android.widget.TextView

import com.tmall.wireless.tangram.MVHelper
import com.tmall.wireless.tangram.structure.BaseCell

import org.json.JSONObject

import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.visual.ColorResources

class HtmlTextCell: BaseCell<TextView>() {

    private var text:String? = null

    override fun bindView(view: TextView) {
        view.setTextColor(ScreenUtils3.getColor(ColorResources.t_333333))
        view.setTextSize(12f)
        view.text = Html.fromHtml(text)
        view.setOnClickListener(this)
    }

    /**
     * optString does not throw when "items" is missing; it returns a default instead. Any error
     * printed here leaves text as it was before.
     */
    override fun parseWith(data: JSONObject, resolver: MVHelper) {
        try {
            text = data.optString("items")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
