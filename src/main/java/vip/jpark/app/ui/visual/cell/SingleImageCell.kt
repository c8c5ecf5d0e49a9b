/*
 * A Tangram cell that turns its whole JSON object into ImageData through Gson. It displays the
 * result in a SingleImageCellView and registers itself as the click listener.
 */
package vip.jpark.app.ui.visual.cell

import com.google.gson.Gson
import com.tmall.wireless.tangram.MVHelper
import com.tmall.wireless.tangram.structure.BaseCell

import org.json.JSONObject

import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.ui.visual.tangram.view.SingleImageCellView

class SingleImageCell: BaseCell<SingleImageCellView>() {

    private var imageData: ImageData? = null

    override fun bindView(view: SingleImageCellView) {
        view.setInfo(imageData)
        view.setOnClickListener(this)
    }

    /**
     * Errors are caught and printed only; imageData then keeps its prior value, null before any
     * successful parse, and bindView forwards it unchecked.
     */
    override fun parseWith(data: JSONObject, resolver: MVHelper) {
        try {
            imageData = Gson().fromJson<ImageData>(data.toString(), ImageData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
