/*
 * Handles taps on Tangram cells according to the cell's string type. Image-style cells (single
 * image, showcase, swiper) pass their jumpUrl to the router factory, which routes it in the tapped
 * view's context. Goods cells open the goods detail screen for their goodsId. Taps on any other
 * cell type do nothing.
 */
package vip.jpark.app.ui.visual.tangram.support

import android.view.View
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.support.SimpleClickSupport
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.ui.visual.NavigationMode
import vip.jpark.app.ui.visual.ToolType
import vip.jpark.app.visual.router.RouterStrategyFactory

class TangramClickSupport: SimpleClickSupport() {

    private val navWordClick=ToolType.navigation.name+NavigationMode.WORD.name

    private val navImgClick=ToolType.navigation.name+NavigationMode.IMAGE.name

    init {
        // Optimized mode has the Tangram base class hand clicks straight to defaultClick.
        setOptimizedMode(true)
    }

    override fun defaultClick(targetView: View, cell: BaseCell<*>, position: Int) {
        val type = cell.stringType
        if (type == ToolType.singleImage.name || type == ToolType.showcase.name || type == ToolType.swiper.name) {
            val skipUrl =cell.optStringParam("jumpUrl")
            RouterStrategyFactory.instance.route(targetView.context, skipUrl)
        } else if(type==ToolType.singleGoods.name || type == ToolType.doubleGoods.name){

            val goodsId= cell.optIntParam("goodsId")

            // A goodsId of 0 opens nothing, so a goods cell without a usable id does not react to
            // taps.
            if(goodsId!=0){
                Navigator.openGoodsDetail(goodsId.toLong())
            }
        }

    }

}
