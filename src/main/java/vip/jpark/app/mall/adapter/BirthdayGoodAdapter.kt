/*
 * Lists birthday gift goods, each with a selected flag, and caps how many can be selected at once.
 * toggleSelect flips one item's flag, refuses with a toast once the cap is reached, and redraws
 * that row. convert styles the label and backgrounds from the flag. getSelectedOrders turns every
 * selected item into a cart order model. Taps on the select label and the image are reported as
 * child clicks, so a host child-click listener receives them along with the position.
 */
package vip.jpark.app.mall.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.bean.mall.BirthdayGoodItemModel
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.mall.DrawableRes
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds

class BirthdayGoodAdapter : BaseQuickAdapter<BirthdayGoodItemModel,BaseViewHolder>(MallLayouts.item_birthday_good) {
    /**
     * Maximum number of items selected at once, default 1. Lowering it later does not clear items
     * already selected; it only blocks new selections.
     */
    private var selectLimit = 1

    fun setSelectLimit(limit:Int ){
        selectLimit = limit
    }

    /**
     * Counts by scanning the whole data list on every call.
     */
    private fun countSelected():Int{
        var selectCount=0
        data.forEach {
            if(it.isSelected){
                selectCount ++
            }
        }
        return selectCount
    }


    /**
     * Each selected item becomes one order with quantity 1, no points and area type 0. Its label
     * price is the activity price, and both id and goodsid come from the goods info id. A null
     * source id stays null in the order.
     */
    fun getSelectedOrders():List<CartOrderModel> {
        val list = arrayListOf<CartOrderModel>()
        data.forEach {
            if(it.isSelected){
                val goodInfo = it.goodsInfoDto
                val orderGood = CartOrderModel().apply {
                    areatype = 0
                    activityName = it.activityName
                    setid = it.shopGoodsId?.toLong()
                    goodsUrl = it.masterPicUrl
                    goodsName = it.goodsName
                    givePoint = 0
                    labelPrice = it.activityPrice
                    addnum  = 1
                    actId = it.spu?.id
                    skuId = it.skuId?.toLong()
                    propsel = it.goodsName
                    id = goodInfo?.id?.toLong()
                    goodsid = goodInfo?.id?.toLong()
                }
                list.add(orderGood)
            }
        }
        return list
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, model: BirthdayGoodItemModel?) {
        model?.let {
            val goodImg = helper.getView<ImageView>(MallViewIds.iv_good_img)
            // Null fields fall back to empty text, and a null price shows "0.00".
            ImageLoadUtil.loadPlaceholderImage(goodImg ,model.masterPicUrl?:"")

            helper.setText(MallViewIds.tvGoodName , model.goodsName?:"" )

            helper.setText(MallViewIds.tvGoodDesc , model.sku?.name?:""  )

            helper.setText(MallViewIds.tvPrice , model.activityPrice?:"0.00"  )

            val tvSelected = helper.getView< TextView >(MallViewIds.tvSelected  )
            val rooView = helper.getView<View>(MallViewIds.rootViewBg)

            // Both branches set the text, colour and both backgrounds, so a recycled row never
            // keeps the previous item's style.
            if(it.isSelected ) {
                tvSelected.text = "已选"
                tvSelected.setTextColor( Color.parseColor("#999999") )
                tvSelected.setBackgroundResource(DrawableRes.shape_birthday_good_btn_nal)
                rooView.setBackgroundResource(DrawableRes.shape_birthday_good_bg_sel)
            } else {
                tvSelected.text = "选购"
                tvSelected.setTextColor( Color.parseColor("#FF6B00") )
                tvSelected.setBackgroundResource(DrawableRes.shape_birthday_good_btn_sel)
                rooView.setBackgroundResource(DrawableRes.shape_birthday_good_bg_nal)
            }

            helper.addOnClickListener(MallViewIds.tvSelected , MallViewIds.iv_good_img )
        }
    }

    /**
     * Deselecting always succeeds. Selecting succeeds only below the limit: with a limit of 2 and
     * two already selected, a third attempt only shows the toast and the flag stays false.
     */
    fun toggleSelect(item: BirthdayGoodItemModel, i: Int) {
        if( item.isSelected ){
            item.isSelected = false
        } else {
            if( countSelected() < selectLimit ){
                item.isSelected = true
            } else {
                ToastUtil.show("已超出赠送数量")
            }
        }
        // Row i is redrawn even when a selection is refused, so i must be the item's adapter
        // position.
        notifyItemChanged( i )
    }

}
