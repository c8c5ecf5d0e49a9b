/*
 * Opens GoodsDetailActivity when a live goods item is tapped. It uses the holder's context and the
 * shopId of the item at that position in the holder's hotLiveGoodsAdapter.
 */
package vip.jpark.app.mall.ui.home

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter

import vip.jpark.app.mall.ui.GoodsDetailActivity

internal class HotLiveGoodsClickListener(private val holder: HomeViewHolder) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Reads from the holder's own adapter rather than the adapter argument.
        val dto =
            holder.hotLiveGoodsAdapter.getData().get(position)
        GoodsDetailActivity.start(holder.context, dto.shopId)
    }
}
