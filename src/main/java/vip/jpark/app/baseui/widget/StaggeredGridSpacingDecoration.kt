/*
 * Spaces items in a staggered grid by column parity: items with an even spanIndex get the wide
 * outer margin on the left, odd ones on the right, and every item gets a bottom gap but no top
 * offset.
 */
package vip.jpark.app.baseui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import vip.jpark.app.R
import vip.jpark.app.common.uitls.AppUtils

class StaggeredGridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // All three sizes are read from resources on every call and truncated to whole pixels.
        val outerSpace = AppUtils.getContext().getResources().getDimension(R.dimen.app_dp_15).toInt()
        val bottomSpace = AppUtils.getContext().getResources().getDimension(R.dimen.app_dp_8).toInt()
        val innerSpace = AppUtils.getContext().getResources().getDimension(R.dimen.app_dp_4).toInt()
        // The cast requires a StaggeredGridLayoutManager; any other layout params would throw
        // ClassCastException.
        val stag: StaggeredGridLayoutManager.LayoutParams = view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
        // 按所在列决定左右两侧的间距
        if (stag.spanIndex % 2 == 0) {
            // For example, spanIndex 0 gets app_dp_15 on the left and app_dp_4 on the right, and
            // spanIndex 1 gets the reverse, so the two inner gaps add up between the columns.
            outRect.set(outerSpace, 0, innerSpace, bottomSpace)
        } else {
            outRect.set(innerSpace, 0, outerSpace, bottomSpace)
        }
    }
}
