/*
 * Grid layout manager that sizes the RecyclerView to its whole content. It measures every adapter
 * item into a shared two-slot array, sums one item per row or column along the scroll axis, and
 * lets an EXACTLY parent spec override either dimension. Two empty hooks receive the final height
 * and width just before they are applied.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer reused for every item: slot 0 holds the measured width plus horizontal
     * margins, slot 1 the height plus vertical margins.
     */
    private int[] itemSizes = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Fills itemSizes for one position; positions past the item count leave the buffer unchanged.
     */
    private void measureItem(RecyclerView.Recycler recycler, int index, int widthSpec, int result, int[] itemSizes) {
        if (index >= this.getItemCount()) {
            return;
        }
        try {
            View view = recycler.getViewForPosition(index);
            if (view != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // The padding of this manager is subtracted before the child's own layout width
                // and height decide the final child specs.
                int widthSpec2 = ViewGroup.getChildMeasureSpec(widthSpec,
                        this.getPaddingLeft() + this.getPaddingRight(),
                        layoutParams.width);
                int heightSpec = ViewGroup.getChildMeasureSpec(result,
                        this.getPaddingTop() + this.getPaddingBottom(),
                        layoutParams.height);
                view.measure(widthSpec2, heightSpec);
                itemSizes[0] = view.getMeasuredWidth() + layoutParams.leftMargin
                        + layoutParams.rightMargin;
                itemSizes[1] = view.getMeasuredHeight() + layoutParams.bottomMargin
                        + layoutParams.topMargin;
                // The view goes back to the recycler, so measuring does not keep all items alive.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int result) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(result);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(result);
        // initialize total width and height
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int index = 0; index < count; index++) {
            // Both specs are UNSPECIFIED, so wrap_content children are not capped by the parent
            // and report their natural size.
            measureItem(recycler, index, View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED), itemSizes);
            // 标准化每一个child view的占位宽高，并累加（仅宽或高一次遍历足够）
            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each row adds to the total; with span 3 and 7 items,
                // indices 0, 3 and 6 count, giving three rows.
                if (index % span == 0) {
                    width += itemSizes[0];
                }
                // The cross-axis size comes from item 0 alone, on the assumption that every row or
                // column matches it.
                if (index == 0) {
                    height = itemSizes[1];
                }
            } else {
                if (index % span == 0) {
                    height += itemSizes[1];
                }
                if (index == 0) {
                    width = itemSizes[0];
                }
            }
        }
        // 计算叠加结果
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        // The hooks see the same values passed to setMeasuredDimension; they are called before it,
        // height first.
        onMeasuredHeight(height);
        onMeasuredWidth(width);
        setMeasuredDimension(width, height);
    }

    /**
     * Empty by default; a subclass can override it to react to the measured width.
     */
    public void onMeasuredWidth(int width) {
    }

    public void onMeasuredHeight(int height) {
    }
}
