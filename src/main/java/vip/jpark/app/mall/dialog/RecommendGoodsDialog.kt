/*
 * Shows recommended goods in a popup and reports the user's choice through the constructor's
 * callback. The constructor sets up the dialog and wires every view once. The adapter keeps the
 * selection state, and the confirm button asks it to build orders. Cancel dismisses the dialog and
 * then passes null. Confirm passes the orders, or null when none are selected, but does not
 * dismiss, so the listener receives the dialog instance to close it.
 */
package vip.jpark.app.mall.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.mall.DimenRes
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.StyleRes
import vip.jpark.app.mall.adapter.OrderRecommendGoodsAdapter
import vip.jpark.app.mall.bean.DetailBannerItem
import vip.jpark.app.mall.bean.RecommendGoodModel
import vip.jpark.app.mall.ui.VideoImagePreviewActivity

/**
 * @Description 商城 - 推荐商品弹窗
 */
class RecommendGoodsDialog(
        private val activity: Activity,
        private val goods: MutableList<RecommendGoodModel>,
        private val listener: (MutableList<CartOrderModel>?, RecommendGoodsDialog) -> Unit) {

    private val dialog: PopupDialog = PopupDialog(activity, StyleRes.GoodDialog)
    private val rootView: View = LayoutInflater.from(activity).inflate(MallLayouts.dialog_recommend_goods_ktx, null)
    private val adapterDelegate: OrderRecommendGoodsAdapter by lazy { OrderRecommendGoodsAdapter() }

    private lateinit var recyclerView: RecyclerView
    private lateinit var titleView: TextView

    init {
        dialog.setWidth(300)
        dialog.setHeight(300)
        dialog.maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        // Back presses and outside touches cannot close the popup, so only the close, cancel and
        // confirm views react.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(rootView)

        initViews(rootView)
    }

    private fun initViews(view: View) {
        view.findViewById<ImageView>(MallViewIds.iv_close)
                .setOnClickListener {
                    // The close icon only dismisses; unlike cancel, it never invokes the listener.
                    dialog.dismiss()
                }

        view.findViewById<TextView>(MallViewIds.tv_cancel)
                .setOnClickListener {
                    dialog.dismiss()
                    listener.invoke(null, this)
                }

        view.findViewById<TextView>(MallViewIds.tv_confirm)
                .setOnClickListener {
                    // An empty selection is reported as null, the same value cancel sends.
                    val orders = adapterDelegate.buildSelectedOrders()
                    if (orders.size > 0) {
                        listener.invoke(orders, this)
                    } else {
                        listener.invoke(null, this)
                    }
                }

        adapterDelegate.setOnItemChildClickListener { _, childView, position ->
            val selectedItem = adapterDelegate.getItem(position)
            if (childView.id == MallViewIds.tvSelected) {
                // The non-null assertion throws if the adapter has no item at this position.
                adapterDelegate.toggleSelected(selectedItem!!, position)
            } else if (childView.id == MallViewIds.iv_good_img) {
                // Pictures are added before videos, and the preview opens at index 0. So with two
                // pictures and one video, the first picture shows first and the video is third.
                val bannerItems = mutableListOf<DetailBannerItem>()
                selectedItem?.goodsInfoDto?.picList?.forEach {
                    bannerItems += DetailBannerItem().apply {
                        this.url = it
                        this.isVideo = false
                    }
                }
                selectedItem?.goodsInfoDto?.videoUrlList?.forEach {
                    bannerItems += DetailBannerItem().apply {
                        this.videoUrl = it
                        this.isVideo = true
                    }
                }
                // When a good has neither pictures nor videos, one item with the master picture
                // URL is used, with isVideo left at its default.
                if (bannerItems.isEmpty()) {
                    bannerItems += DetailBannerItem().apply {
                        this.url = selectedItem?.masterPicUrl
                    }
                }
                //点击查看推荐商品图片的大图
                VideoImagePreviewActivity.start(activity, bannerItems, 0)
            }
        }

        titleView = view.findViewById<TextView>(MallViewIds.tv_title).apply {
            // The title comes from the first good; with an empty list, the layout's own text
            // stays.
            if (goods.isNotEmpty()) {
                text = goods[0].activityName
            }
        }

        recyclerView = view.findViewById<RecyclerView>(MallViewIds.recyclerview).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = adapterDelegate
            val lp = layoutParams
            // The list height follows the count: one good uses app_dp_110, two use app_dp_220, and
            // three or more use app_dp_360 with a scrollbar. An empty list keeps the layout's
            // height.
            if (goods.size == 1) {
                isVerticalScrollBarEnabled = false
                lp.height = context.resources.getDimension(DimenRes.app_dp_110).toInt()
                layoutParams = lp
            } else if (goods.size == 2) {
                isVerticalScrollBarEnabled = false
                lp.height = context.resources.getDimension(DimenRes.app_dp_220).toInt()
                layoutParams = lp
            } else if (goods.size > 2) {
                isVerticalScrollBarEnabled = true
                lp.height = context.resources.getDimension(DimenRes.app_dp_360).toInt()
                layoutParams = lp
            }
        }

        adapterDelegate.setNewData(goods)
    }

    fun show() {
        // Both show and dismiss check isShowing, so repeated calls do nothing.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
