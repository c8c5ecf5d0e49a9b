/*
 * Draws a stroked rectangle in addition to the parent's line, moving and recolouring it as the
 * pager scrolls. onPositionDataProvide keeps the title positions. onPageScrolled interpolates
 * between the current and next title's edges and between their colours, then stores the result in
 * borderRect. onDraw strokes that rectangle only once setColors2 has been called.
 */
package vip.jpark.app.mall.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Line indicator that also outlines the selected title with a 1dp border in the colours given to
 * setColors2, sliding with the pager like the line itself. The border spans the whole title and
 * the bottom lineHeight of the indicator.
 */
public class LinePagerIndicatorEx extends LinePagerIndicator {
    /**
     * Stroke paint; its 1dp width is set in the constructor.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private List<PositionData> positions;
    private List<Integer> colors2;
    /**
     * Kept in step with the parent's line height through setLineHeight; starts at 3dp.
     */
    private float lineHeight;

    public LinePagerIndicatorEx(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(UIUtil.dip2px(context, 1));
        lineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    public void setLineHeight(float lineHeight) {
        super.setLineHeight(lineHeight);
        this.lineHeight = lineHeight;
    }

    public void setColors2(Integer... colors) {
        // Arrays.asList wraps the varargs array in a fixed-size list; pages pick colours from it
        // cyclically.
        colors2 = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        super.onPositionDataProvide(dataList);
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // No titles or no colours yet, so the rectangle is left as it was.
        if (positions == null || positions.isEmpty() || colors2 == null || colors2.isEmpty()) {
            return;
        }
        // Colours cycle by page: with three colours, page 4 uses colours2[1] and fades toward
        // colours2[2].
        int current = colors2.get(Math.abs(position) % colors2.size());
        int next = colors2.get(Math.abs(position + 1) % colors2.size());
        // positionOffset 0.5 gives the halfway blend of the two colours.
        borderPaint.setColor((Integer) argbEvaluator.evaluate(positionOffset, current, next));
        int last = positions.size() - 1;
        // Positions are clamped into the title list, so on the last title "to" is the same as
        // "from" and the rectangle stays put.
        PositionData from = positions.get(Math.min(Math.max(position, 0), last));
        PositionData to = positions.get(Math.min(Math.max(position + 1, 0), last));
        // Half the stroke width is inset on every side so the whole stroke lies inside the span
        // and above the view's bottom.
        float inset = borderPaint.getStrokeWidth() / 2;
        // At offset 0.25 between titles whose left edges are 0 and 200, left is 50.
        float left = from.mLeft + (to.mLeft - from.mLeft) * positionOffset;
        float right = from.mRight + (to.mRight - from.mRight) * positionOffset;
        borderRect.set(left + inset, getHeight() - lineHeight + inset, right - inset, getHeight() - inset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // borderRect holds zeros until onPageScrolled first sets it.
        if (colors2 != null) {
            canvas.drawRect(borderRect, borderPaint);
        }
    }
}
