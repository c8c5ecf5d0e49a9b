/*
 * Shows one product as a white card with rounded corners and no shadow, holding its main picture,
 * goods name, SKU name and label price. The constructor inflates the layout and styles the card.
 * setInfo fills the views from a GoodsData and does nothing on null.
 */
package vip.jpark.app.ui.visual.tangram.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.PriceTextUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.ui.visual.bean.GoodsData
import vip.jpark.app.visual.ColorResources
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes

/**
 * 单个商品UI
 */
class SingleGoodCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(LayoutRes.cell_view_single_goods, this, true)
        setCardBackgroundColor(ScreenUtils3.getColor(ColorResources.white))
        cardElevation = 0F
        // dp2px converts 8dp to pixels for the current screen, so the corner radius looks the same
        // across screen densities.
        radius = ScreenUtils3.dp2px(8F).toFloat()
    }

    fun setInfo(data: GoodsData?) {
        data?.let {
            ImageLoadUtil.loadPlaceholderImage(findViewById(IdRes.iv), it.masterPicUrl)
            findViewById<TextView>(IdRes.tv1).text = it.goodsName
            findViewById<TextView>(IdRes.tv2).text = it.skuName
            PriceTextUtils.setPriceText(findViewById(IdRes.tv3), it.labelPrice, 14, 10)
        }
    }

}
