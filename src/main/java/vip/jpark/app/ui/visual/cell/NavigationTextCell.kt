/*
 * A Tangram cell that reads the "items" string and decodes it into ModuleData with its own Gson
 * instance. It passes the resulting image list to a NavigationTextCellView. It mirrors
 * NavigationSingleCell4Col except for the view type and a read-only list type.
 */
package vip.jpark.app.ui.visual.cell

import com.google.gson.Gson
import com.tmall.wireless.tangram.MVHelper
import com.tmall.wireless.tangram.structure.BaseCell

import org.json.JSONObject

import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.ui.visual.bean.ModuleData
import vip.jpark.app.ui.visual.tangram.view.NavigationTextCellView

class NavigationTextCell: BaseCell<NavigationTextCellView>() {

    private val gson = Gson()
    private var imageList:List<ImageData>? = null

    override fun bindView(view: NavigationTextCellView) {
        view.setInfo(imageList)
    }

    override fun parseWith(data: JSONObject, resolver: MVHelper) {
        try {
            val str = data.optString("items")
            // The local data shadows the parameter. A failed decode is only printed and leaves
            // imageList unchanged, so bindView may pass null to setInfo.
            val data = gson.fromJson<ModuleData>(str, ModuleData::class.java)
            imageList = data?.imageList
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
