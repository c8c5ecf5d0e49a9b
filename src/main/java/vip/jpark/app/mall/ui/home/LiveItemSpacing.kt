/*
 * Gives each item in the live room row an 8dp right gap. It sets only outRect.right, unlike
 * LiveGoodsItemSpacing, which sets all four sides.
 */
package vip.jpark.app.mall.ui.home

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import vip.jpark.app.common.uitls.ScreenUtils3

class LiveItemSpacing(private val holder: HomeViewHolder) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.right = ScreenUtils3.dp2px(holder.context, 8f)
    }
}
