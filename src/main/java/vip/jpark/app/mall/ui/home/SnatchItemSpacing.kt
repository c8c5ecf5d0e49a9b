/*
 * Adds a 5dp right gap after each snatch item. Together with the dimmed width of the base minus
 * 5dp, each dimmed slot spans exactly the base width.
 */
package vip.jpark.app.mall.ui.home

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import vip.jpark.app.common.uitls.ScreenUtils3

class SnatchItemSpacing : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, ScreenUtils3.dp2px(5F), 0)
    }
}
