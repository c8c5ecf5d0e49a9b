/*
 * Adds an 8dp gap to the right of each item in the live goods row and sets the other sides to
 * zero, converting dp through the holder's context.
 */
package vip.jpark.app.mall.ui.home

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import vip.jpark.app.common.uitls.ScreenUtils3

class LiveGoodsItemSpacing(private val holder: HomeViewHolder) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, ScreenUtils3.dp2px(holder.context, 8f), 0)
    }
}
