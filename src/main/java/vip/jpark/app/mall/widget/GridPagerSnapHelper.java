/*
 * Snaps a PagerGridLayoutManager list to page starts. findTargetSnapPosition turns a fling into
 * the first adapter position of the current or next page. After a drag, findSnapView picks the
 * visible page-start item nearest the start padding. calculateDistanceToFinalSnap gives the scroll
 * needed to put that item's decorated edge at the padding. Other layout managers get no snap view
 * and no target position.
 */
package vip.jpark.app.mall.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Stops a PagerGridLayoutManager list on whole pages: a fling moves one page in its direction, a
 * slow drag settles on the page whose first item is nearest the start.
 */
public class GridPagerSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Only the paging axis is set and the other stays 0. A page start 300 px past the left
        // padding gives {300, 0}; a negative value scrolls back.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        } else {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        int pageSize = ((PagerGridLayoutManager) layoutManager).getPageSize();
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Only the first item of each page may be a snap target; with 8 items per page,
            // positions 0, 8 and 16 qualify.
            if (layoutManager.getPosition(child) % pageSize != 0) {
                continue;
            }
            int distance = Math.abs(layoutManager.canScrollHorizontally()
                    ? layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft()
                    : layoutManager.getDecoratedTop(child) - layoutManager.getPaddingTop());
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        // Null when no page-start item is attached, in which case SnapHelper does not snap.
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int pageSize = manager.getPageSize();
        int velocity = manager.isHorizontalPaging() ? velocityX : velocityY;
        // A positive velocity moves one page forward; anything else keeps the page holding the
        // first visible item. First visible 13 with page size 8 gives page 1, or page 2 on a
        // forward fling.
        int page = first / pageSize + (velocity > 0 ? 1 : 0);
        // Clamp to the last page: 20 items in pages of 8 give lastPage 19 / 8 = 2, so a forward
        // fling on page 2 stays at position 16. An empty list gives 0.
        int lastPage = Math.max((manager.getItemCount() - 1) / pageSize, 0);
        return Math.min(page, lastPage) * pageSize;
    }
}
