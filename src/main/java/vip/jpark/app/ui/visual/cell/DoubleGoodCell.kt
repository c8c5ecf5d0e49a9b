/*
 * A Tangram cell that decodes its whole JSON object into GoodsData with Gson and passes it to a
 * DoubleGoodCellView. The cell also registers itself as the view's click listener.
 */
package vip.jpark.app.ui.visual.cell

import com.google.gson.Gson
import com.tmall.wireless.tangram.MVHelper
import com.tmall.wireless.tangram.structure.BaseCell

import org.json.JSONObject

import vip.jpark.app.ui.visual.bean.GoodsData
import vip.jpark.app.ui.visual.tangram.view.DoubleGoodCellView

class DoubleGoodCell: BaseCell<DoubleGoodCellView>() {

    private var goodsData: GoodsData? = null

    override fun bindView(view: DoubleGoodCellView) {
        view.setInfo(goodsData)
        view.setOnClickListener(this)
    }

    /**
     * On a parse error the stack trace is printed and goodsData keeps its earlier value, which is
     * null at first. bindView still hands that value to setInfo.
     */
    override fun parseWith(data: JSONObject, resolver: MVHelper) {
        try {
            goodsData = Gson().fromJson<GoodsData>(data.toString(), GoodsData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
