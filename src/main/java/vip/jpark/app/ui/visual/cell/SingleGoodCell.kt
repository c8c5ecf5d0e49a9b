/*
 * A Tangram cell that decodes its whole JSON object into GoodsData with a fresh Gson instance. It
 * shows the result in a SingleGoodCellView, with the cell handling clicks.
 */
package vip.jpark.app.ui.visual.cell

import com.google.gson.Gson
import com.tmall.wireless.tangram.MVHelper
import com.tmall.wireless.tangram.structure.BaseCell

import org.json.JSONObject

import vip.jpark.app.ui.visual.bean.GoodsData
import vip.jpark.app.ui.visual.tangram.view.SingleGoodCellView

class SingleGoodCell: BaseCell<SingleGoodCellView>() {

    private var goodsData: GoodsData? = null

    override fun bindView(view: SingleGoodCellView) {
         view.setInfo(goodsData)
        view.setOnClickListener(this)
    }

    /**
     * Any decoding exception is only printed, so goodsData keeps its previous value. Until a
     * successful parse that value is null, and bindView still forwards it.
     */
    override fun parseWith(data: JSONObject, resolver: MVHelper) {
        try {
            goodsData = Gson().fromJson<GoodsData>(data.toString(), GoodsData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
