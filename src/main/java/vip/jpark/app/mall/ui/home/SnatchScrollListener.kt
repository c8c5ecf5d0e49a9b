/*
 * Drives the snatch row's scroll effects through the holder's snatchLayoutManager and snatchRv.
 * Each scroll step resizes items from how far the first visible item has slid off. When scrolling
 * stops, the row is nudged so that an item's edge lines up with the left side.
 */
package vip.jpark.app.mall.ui.home

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.mall.MallViewIds

class SnatchScrollListener(private val holder: HomeViewHolder) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val width = (ScreenUtils.getScreenWidth(holder.context) - ScreenUtils3.dp2px(65F)) / 4
            val firstPosition =
                holder.snatchLayoutManager.findFirstVisibleItemPosition()
            val view: View? =
                holder.findViewById<RecyclerView>(MallViewIds.snatchRv)!!.getLayoutManager()
                    ?.findViewByPosition(firstPosition)
            if (view != null) {
                if (view.left == 0) {
                    return
                }
                // With width 221, a left of -80 gives -0.36, so scrolling by -80 brings this item
                // fully back. A left of -150 gives -0.68, so scrolling by 71 puts the next item at
                // the edge.
                if ((view.left * 1.0f) / width > -0.5f) {
                    holder.findViewById<RecyclerView>(MallViewIds.snatchRv)!!.smoothScrollBy(view.left, 0)
                } else {
                    holder.findViewById<RecyclerView>(MallViewIds.snatchRv)!!.smoothScrollBy(
                        width + view.left,
                        0
                    )
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstPosition =
            holder.snatchLayoutManager.findFirstVisibleItemPosition()
        val width = (ScreenUtils.getScreenWidth(holder.context) - ScreenUtils3.dp2px(65F)) / 4
        val view: View? = holder.findViewById<RecyclerView>(MallViewIds.snatchRv)!!.getLayoutManager()
            ?.findViewByPosition(firstPosition)
        if (view != null) {
            val currentMarginLeft = view.left
            // ratio goes from 0 toward -1 as the first item scrolls off, and layoutSnatchItems
            // uses it to resize the item three places further on.
            val ratio = currentMarginLeft * 1.0f / width
            holder.layoutSnatchItems(firstPosition, ratio)
        }
    }
}
