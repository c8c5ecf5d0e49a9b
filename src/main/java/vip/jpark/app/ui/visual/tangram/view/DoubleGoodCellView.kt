/*
 * Shows one goods item as a flat card with rounded corners. The constructor inflates the cell
 * layout into the card itself. setInfo then fills in the image, the goods name, the SKU name and
 * the label price from a GoodsData, finding each child by id.
 */
package vip.jpark.app.ui.visual.tangram.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.PriceTextUtils
import vip.jpark.app.ui.visual.bean.GoodsData
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes

class DoubleGoodCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(LayoutRes.cell_view_double_goods, this, true)

        // Zero elevation removes the card's shadow, leaving the 8dp corner rounding as its only
        // styling.
        cardElevation = 0f
        radius = ScreenUtils3.dp2px(8f).toFloat()
    }

    fun setInfo(data: GoodsData?) {
        // A null item returns early and leaves whatever the view showed before untouched.
        if (data === null) return

        ImageLoadUtil.loadPlaceholderImage(findViewById(IdRes.iv), data.masterPicUrl)

        findViewById<AppCompatTextView>(IdRes.nameTv).text = data.goodsName
        findViewById<AppCompatTextView>(IdRes.desTv).text = data.skuName

        val priceTv = findViewById<AppCompatTextView>(IdRes.priceTv)

        PriceTextUtils.setPriceText(priceTv, data.labelPrice, 14, 10)

    }

}
