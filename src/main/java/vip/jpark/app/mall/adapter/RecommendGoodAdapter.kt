/*
 * Binds related-goods entries to cards showing name, image and price, and strikes through the
 * recommend_price field. The entry may be null, in which case the name and image get null and the
 * price shows "--".
 */
package vip.jpark.app.mall.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.bean.mall.GoodsRelevance
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds

class RecommendGoodAdapter : BaseQuickAdapter<GoodsRelevance, BaseViewHolder>(MallLayouts.item_recommend_good) {
    override fun convert(helper: BaseViewHolder, relevance: GoodsRelevance?) {
        val price = helper.getView<TextView>(MallViewIds.recommend_price)
        // OR-ing keeps the TextView's existing flags, and rebinding leaves the result unchanged.
        price.paint.flags =
            price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        helper
            .setText(MallViewIds.goodsName, relevance?.goodsName)
        ImageLoadUtil.loadPlaceholderImage(helper.getView<ImageView>(MallViewIds.image), relevance?.masterPicUrl)
        helper.setText(MallViewIds.price, "${relevance?.price ?: "--"}")
    }
}
