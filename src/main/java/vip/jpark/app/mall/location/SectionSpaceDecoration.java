/*
 * Adds a thin top gap to city rows, reading the section positions that CityListActivity writes
 * into a shared SparseArray.
 */
package vip.jpark.app.mall.location;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.base.adapter.BaseRecyclerAdapter;
import vip.jpark.app.mall.DimenRes;

/**
 * 为不是section首项的城市条目设置顶部间隔
 */
public final class SectionSpaceDecoration extends RecyclerView.ItemDecoration {
    //section's pos array
    private SparseArray<String> sectionTitles;
    private int spacing;

    public SectionSpaceDecoration(Context context, SparseArray<String> sectionTitles) {
        this.sectionTitles = sectionTitles;
        // Converted to whole pixels once, dropping any fraction.
        this.spacing = (int) context.getResources().getDimension(DimenRes.app_dp_1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Works only with a CityListAdapter; any other adapter fails the cast.
        BaseRecyclerAdapter adapter = (CityListAdapter) parent.getAdapter();
        int pos = parent.getChildAdapterPosition(view);
        //view type 0: content item
        if (adapter.getItemViewType(pos) == 0) {
            // The keys are adapter positions already offset by the header count, so they compare
            // directly with pos. With keys 3 and 7, rows 4 to 6 get the gap and rows 3 and 7 do
            // not.
            if (sectionTitles.indexOfKey(pos) < 0) {
                outRect.top = spacing;
            }
        }
    }
}
