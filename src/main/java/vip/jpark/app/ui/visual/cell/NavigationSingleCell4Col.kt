/*
 * A Tangram cell whose "items" field is itself a JSON string, decoded by Gson into ModuleData.
 * Only the imageList of that ModuleData is kept and passed to a NavigationSingleCell4ColView.
 * Unlike the goods and image cells, this cell sets no click listener on the view.
 */
package vip.jpark.app.ui.visual.cell

import com.google.gson.Gson
import com.tmall.wireless.tangram.MVHelper
import com.tmall.wireless.tangram.structure.BaseCell

import org.json.JSONObject

import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.ui.visual.bean.ModuleData
import vip.jpark.app.ui.visual.tangram.view.NavigationSingleCell4ColView

class NavigationSingleCell4Col: BaseCell<NavigationSingleCell4ColView>() {

    private val gson = Gson()

    private var imageList:MutableList<ImageData>? = null

    override fun bindView(view: NavigationSingleCell4ColView) {
        view.setInfo(imageList)
    }

    override fun parseWith(data: JSONObject, resolver: MVHelper) {
        try {
            val str = data.optString("items")
            // This local val shadows the parseWith parameter data. If Gson returns null, the safe
            // call sets imageList to null.
            val data = gson.fromJson<ModuleData>(str, ModuleData::class.java)
            imageList = data?.imageList
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
