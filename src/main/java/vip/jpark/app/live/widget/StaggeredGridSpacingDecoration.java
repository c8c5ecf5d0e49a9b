/*
 * Spaces a two-column staggered grid: every item gets a top gap of spacing dp, and the gap between
 * the columns is split so each side gives half of it.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import vip.jpark.app.common.uitls.ScreenUtils3;

/**
 * 瀑布流item之间的间隔
 */

public class StaggeredGridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * item之间的距离 dp
     */
    private float spacing=5;
    private Context context;

    public StaggeredGridSpacingDecoration(Context context) {
        this.context=context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //由于每行都只有2个，所以第一个都是2的倍数，把左边距设为0

        outRect.top = ScreenUtils3.dp2px(context, spacing);
        // The cast requires a StaggeredGridLayoutManager; params from any other layout manager
        // throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // An even span index means the left column. Example: 5 dp at density 2 is 10 px, so the
        // left item gets right 5 and the right item left 5, giving 10 px between them and none at
        // the outer edges.
        if (lp.getSpanIndex() % 2 == 0) {
            outRect.left = 0;
            outRect.right = ScreenUtils3.dp2px(context, spacing) / 2;
        } else {
            outRect.left = ScreenUtils3.dp2px(context, spacing) / 2;
            outRect.right = 0;
        }
    }
}
