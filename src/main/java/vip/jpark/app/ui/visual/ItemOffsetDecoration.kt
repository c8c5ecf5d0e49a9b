/*
 * Gives every list item a fixed inset of 15 pixels on the left and right and 10 on the top and
 * bottom.
 */
package vip.jpark.app.ui.visual

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager

class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // The cast throws if the item's layout params are not VirtualLayoutManager ones.
        val params = view.layoutParams as VirtualLayoutManager.LayoutParams

        val childPosition = params.viewPosition

        outRect.set(15, 10, 15, 10)

    }
}
