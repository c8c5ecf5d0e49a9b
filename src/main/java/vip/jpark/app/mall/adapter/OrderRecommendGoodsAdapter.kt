/*
 * Shows recommended goods as selectable cards and turns the chosen ones into order entries.
 * convert draws the image, name, sku name and both prices, and styles the select button by
 * isSelected. It routes clicks on the button and image to the base adapter's child-click listener.
 * A caller can answer those clicks with toggleSelected, which flips the flag and redraws that row.
 * buildSelectedOrders then walks the current data and maps each selected model to a
 * CartOrderModel.
 */
package vip.jpark.app.mall.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.mall.DrawableRes
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.bean.RecommendGoodModel

class OrderRecommendGoodsAdapter : BaseQuickAdapter<RecommendGoodModel, BaseViewHolder>(MallLayouts.item_birthday_good) {
    override fun convert(helper: BaseViewHolder, model: RecommendGoodModel?) {
        // A null model leaves the recycled view showing whatever it held before.
        if (model == null) return
        val ivGoodImg = helper.getView<ImageView>(MallViewIds.iv_good_img)
        ImageLoadUtil.loadPlaceholderImage(ivGoodImg, model.masterPicUrl ?: "")

        helper.setText(MallViewIds.tvGoodName, model.goodsName ?: "")
        helper.setText(MallViewIds.tvGoodDesc, model.sku?.name ?: "")

        // Missing prices fall back to "0.00" so the fields are never blank; the sku price gets a
        // full-width yuan sign in front.
        helper.setText(MallViewIds.tvPrice, model.labelPrice ?: "0.00")
        helper.setText(MallViewIds.tvSkuPrice, "\uffe5${model.sku?.labelPrice ?: "0.00"}")

        val tvSkuPrice = helper.getView<TextView>(MallViewIds.tvSkuPrice)
        // Assigns the flags instead of OR-ing them, so any other paint flags on this TextView are
        // replaced by just strikethrough and anti-alias.
        tvSkuPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        val selectView = helper.getView<TextView>(MallViewIds.tvSelected)
        val rootBg = helper.getView<View>(MallViewIds.rootViewBg)

        // The button text reads "give up selection" when selected and "select" otherwise, with
        // colours and backgrounds swapped to match.
        if (model.isSelected) {
            selectView.text = "放弃选择"
            selectView.setTextColor(Color.parseColor("#FF6B00"))
            selectView.setBackgroundResource(DrawableRes.shape_birthday_good_btn_nal)
        } else {
            selectView.text = "选择"
            selectView.setTextColor(Color.parseColor("#ffffff"))
            selectView.setBackgroundResource(DrawableRes.shape_birthday_good_btn_sel)
        }

        // Only registers the child ids; what a tap does depends on whoever sets the adapter's
        // child-click listener.
        helper.addOnClickListener(MallViewIds.tvSelected, MallViewIds.iv_good_img)
    }

    /**
     * Keeps the order of data and returns an empty list when nothing is selected.
     */
    fun buildSelectedOrders(): MutableList<CartOrderModel> {
        val list = mutableListOf<CartOrderModel>()
        data.forEach {
            if (it.isSelected) {
                // Each entry gets quantity 1, zero points and id 0. Both setid and actId come from
                // shopGoodsId. Missing ids stay null, except activityId, which defaults to 0.
                list.add(CartOrderModel().apply {
                    areatype = 0
                    setid = it.shopGoodsId?.toLong()
                    goodsUrl = it.masterPicUrl
                    goodsName = it.goodsName
                    givePoint = 0
                    labelPrice = it.labelPrice
                    discountPrice = it.discountPrice
                    discountAmount = it.discountAmount
                    addnum = 1
                    actId = it.shopGoodsId?.toLong()
                    skuId = it.skuId?.toLong()
                    propsel = it.sku?.name ?: ""
                    id = 0
                    goodsid = it.goodsInfoDto?.id?.toLong()
                    activityId = it.discountActivityId?.toInt() ?: 0
                    activityType = it.activityType
                })
            }
        }
        return list
    }

    /**
     * position must be the item's current adapter position, or a different row is redrawn.
     */
    fun toggleSelected(item: RecommendGoodModel, position: Int) {
        item.isSelected = !item.isSelected
        notifyItemChanged(position)
    }
}
