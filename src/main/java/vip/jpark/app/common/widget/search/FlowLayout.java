/*
 * Lays out children left to right in rows, wrapping to a new row when the next child does not fit.
 * onMeasure rebuilds lines from scratch, posts the total row count as a LineCount event, and sizes
 * the view to the capped number of rows. The cap is 3 rows, or 5 after setShow(true). onLayout
 * then places only those capped rows. Each Line records its used width and tallest child, and
 * widens its children evenly into the leftover space when laid out. widthSpace and heightSpace
 * come from styled attributes and default to 0.
 */
package vip.jpark.app.common.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.anim.ResIds2;
import vip.jpark.app.common.uitls.EventBusUtils;

public class FlowLayout extends ViewGroup {

    /**
     * Filled by onMeasure and read by onLayout, so onLayout relies on the rows built by the most
     * recent measure pass.
     */
    private List<Line> lines = new ArrayList<Line>();
    private float widthSpace;
    private float heightSpace;
    private Line currentLine;
    private int availableWidth;

    public int getLines() {
        return lines.size();
    }

    /**
     * Raises the row cap from 3 to 5. Children in rows past the cap are measured but never laid
     * out.
     */
    private boolean showAll = false;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResIds2.mall_flowLayout);
        widthSpace = typedArray.getDimension(ResIds2.mall_flowLayout_width_space, 0);
        heightSpace = typedArray.getDimension(ResIds2.mall_flowLayout_height_space, 0);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Same cap as in onMeasure. For example, 7 rows give 3 (or 5 with showAll), and 2 rows
        // give 2.
        int max = showAll ? lines.size() <= 5 ? lines.size() : 5 : lines.size() <= 3 ? lines.size() : 3;
        for (int i = 0; i < max; i++) {
            Line line = lines.get(i);
            line.layoutViews(top, left);
            top += line.lineHeight;
            // Spacing goes only between rows, so the bottom row adds none.
            if (i != max - 1)
                top += heightSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure can run several times per layout, so rows are discarded each time rather than
        // appended.
        lines.clear();
        currentLine = null;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        availableWidth = width - getPaddingLeft() - getPaddingRight();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (currentLine == null) {
                currentLine = new Line(availableWidth, widthSpace);
                currentLine.addView(child);
                lines.add(currentLine);
                continue;
            }
            boolean fit = currentLine.canFit(child);
            if (fit) {
                currentLine.addView(child);
            } else {
                currentLine = new Line(availableWidth, widthSpace);
                currentLine.addView(child);
                lines.add(currentLine);
            }
        }
        // The posted count is every row built, before the 3/5 cap, so receivers can tell whether
        // rows are hidden.
        EventBusUtils.post(LineCount.of(lines.size()));
        int max = showAll ? lines.size() <= 5 ? lines.size() : 5 : lines.size() <= 3 ? lines.size() : 3;
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < max; i++) {
            Line line = lines.get(i);
            height += line.lineHeight;
        }
        // For example, 3 rows of 40px with heightSpace 10 and no padding give 120 + 2*10 = 140.
        if (max > 0)
            height += (max - 1) * heightSpace;
        setMeasuredDimension(width, height);
    }


    /**
     * Switches the row cap and asks for a new measure and layout.
     */
    public void setShow(boolean isAll) {
        showAll = isAll;
        requestLayout();
        invalidate();
    }

    /**
     * One row of children. usedWidth sums child widths plus one spacing between each pair, and
     * lineHeight is the tallest child.
     */
    public class Line {
        private List<View> views = new ArrayList<View>();
        private int maxWidth;
        private float spacing;
        private int usedWidth;
        private int lineHeight;

        public Line(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        /**
         * An empty row always accepts a child. Otherwise, with maxWidth 300, usedWidth 200 and
         * spacing 10, a 90px child fits and a 91px child does not.
         */
        public boolean canFit(View view) {
            if (views.size() == 0) {
                return true;
            } else {
                boolean result = view.getMeasuredWidth() > maxWidth - usedWidth - spacing;
                return !result;
            }
        }

        public void addView(View view) {
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            if (views.size() == 0) {
                // A first child wider than the row counts as exactly maxWidth, so nothing else
                // fits beside it.
                if (childWidth > maxWidth) {
                    usedWidth = maxWidth;
                    lineHeight = childHeight;
                } else {
                    usedWidth = childWidth;
                    lineHeight = childHeight;
                }
            } else {
                // The compound assignment narrows the float sum to int, dropping any fraction of
                // the spacing.
                usedWidth += childWidth + spacing;
                lineHeight = childHeight > lineHeight ? childHeight : lineHeight;
            }
            views.add(view);
        }

        public void layoutViews(int t, int l) {
            // The leftover width is split evenly among the row's children. For example, maxWidth
            // 300, usedWidth 240 and 3 views give 20px extra each. The AT_MOST spec lets each
            // child take up to that extra width.
            int averageWidth = (maxWidth - usedWidth) / views.size();
            for (View view : views) {
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                view.measure(MeasureSpec.makeMeasureSpec(measuredWidth + averageWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST));
                int width = view.getMeasuredWidth();
                view.layout(l, t, l + width, t + measuredHeight);
                l += width + spacing;
            }
        }
    }
}
