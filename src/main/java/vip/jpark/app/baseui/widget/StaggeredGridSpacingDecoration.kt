package vip.jpark.app.baseui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import vip.jpark.app.R
import vip.jpark.app.common.uitls.AppUtils

class StaggeredGridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val sapce1 = AppUtils.getContext().getResources().getDimension(R.dimen.app_dp_15).toInt()
        val sapce2 = AppUtils.getContext().getResources().getDimension(R.dimen.app_dp_8).toInt()
        val sapce3 = AppUtils.getContext().getResources().getDimension(R.dimen.app_dp_4).toInt()
        // This cast requires the RecyclerView to use a StaggeredGridLayoutManager.
        val stag: StaggeredGridLayoutManager.LayoutParams = view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
        // 按所在列决定左右两侧的间距
        if (stag.spanIndex % 2 == 0) {
            outRect.set(sapce1, 0, sapce3, sapce2)
        } else {
            outRect.set(sapce3, 0, sapce1, sapce2)
        }
    }
}
