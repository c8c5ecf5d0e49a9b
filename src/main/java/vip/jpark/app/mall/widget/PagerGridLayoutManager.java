/*
 * Builds a GridLayoutManager whose span count is the number of rows for horizontal paging or
 * columns for vertical paging. It then sizes each child to a fixed share of the list so one page
 * of rows x columns fills the visible area. Page numbers are always computed as position / (rows *
 * columns). onLayoutCompleted reports the page count when it changes, and onScrollStateChanged
 * reports the current page once scrolling goes idle. GridPagerSnapHelper reads getPageSize and
 * isHorizontalPaging to snap.
 */
package vip.jpark.app.mall.widget;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns that fill the list's width (HORIZONTAL) or height
 * (VERTICAL). Use GridPagerSnapHelper to stop on whole pages. The listener hears the page count
 * when it changes and the page index after each scroll settles.
 */
public class PagerGridLayoutManager extends GridLayoutManager {
    /**
     * Values for this class's orientation argument; they are the reverse of
     * RecyclerView.HORIZONTAL and VERTICAL, so pass these, and the constructor maps them.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final boolean horizontal;
    private PageListener pageListener;
    /**
     * -1 until the first layout, so the first page count is always reported.
     */
    private int pageCount = -1;
    /**
     * -1 at first, so the first idle scroll with a visible item always reports its page.
     */
    private int currentPage = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Horizontal lists use rows as the span; vertical lists use columns. The final false means
        // the layout is not reversed.
        super(null, orientation == HORIZONTAL ? rows : columns,
                orientation == HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        this.rows = rows;
        this.columns = columns;
        this.horizontal = orientation == HORIZONTAL;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Items per page, e.g. 2 rows x 4 columns = 8.
     */
    int getPageSize() {
        return rows * columns;
    }

    boolean isHorizontalPaging() {
        return horizontal;
    }

    /**
     * Each item takes 1/columns of the width (horizontal) or 1/rows of the height (vertical).
     */
    @Override
    public void addView(View child, int index) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (horizontal && getWidth() > 0) {
            // A 1080-wide list with no padding and 4 columns gives 270 per item, minus the item's
            // margins. Before the list has a size, the item's own size is kept.
            lp.width = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns - lp.leftMargin - lp.rightMargin;
        } else if (!horizontal && getHeight() > 0) {
            lp.height = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows - lp.topMargin - lp.bottomMargin;
        }
        super.addView(child, index);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Ceiling division: 17 items in pages of 8 give 3 pages, and no items give 0.
        int count = (state.getItemCount() + getPageSize() - 1) / getPageSize();
        if (count != pageCount) {
            pageCount = count;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(count);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // Prefers a fully visible item so a partly visible one from the previous page doesn't
        // decide the page; otherwise falls back to any visible item.
        int first = findFirstCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            first = findFirstVisibleItemPosition();
        }
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // First position 16 with page size 8 is page 2.
        int page = first / getPageSize();
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }

    public interface PageListener {
        void onPageSelect(int pageIndex);

        /**
         * Gets the number of pages, not the number of items per page.
         */
        void onPageSizeChanged(int pageSize);
    }
}
