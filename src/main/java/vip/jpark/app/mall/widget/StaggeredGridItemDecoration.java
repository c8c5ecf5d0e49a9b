/*
 * Gives a two-column staggered grid its gutters: items with an even span index are laid out as the
 * left column, and items with an odd span index as the right.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import vip.jpark.app.mall.DimenRes;

public final class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public StaggeredGridItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //计算间距的相关
        int space15 = (int) context.getResources().getDimension(DimenRes.app_dp_15);
        int space8 = (int) context.getResources().getDimension(DimenRes.app_dp_8);
        int space4 = (int) context.getResources().getDimension(DimenRes.app_dp_4);

        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();

        // Left items get 15dp on the outer side and 4dp on the inner side; right items get the
        // mirror. The columns are therefore 8dp apart, with 15dp at the screen edges and 8dp below
        // each item. The sizes are read from resources on every call.
        if (spanIndex % 2 == 0) {
            //左侧的Item
            outRect.set(space15, 0, space4, space8);
        } else {
            //右侧的Item
            outRect.set(space4, 0, space15, space8);
        }
    }
}
