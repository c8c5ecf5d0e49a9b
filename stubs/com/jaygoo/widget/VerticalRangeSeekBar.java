// Stand-in for jaygoo RangeSeekBar's VerticalRangeSeekBar: the same seek bar standing upright, its value growing upwards.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float fractionAt(MotionEvent event) {
        float usable = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * mThumbRadius;
        return usable <= 0 ? 0 : (getHeight() - getPaddingBottom() - mThumbRadius - event.getY()) / usable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop() + mThumbRadius;
        float bottom = getHeight() - getPaddingBottom() - mThumbRadius;
        float cx = getWidth() / 2f;
        canvas.drawRect(cx - mTrackHeight / 2, top, cx + mTrackHeight / 2, bottom, mTrackPaint);
        canvas.drawCircle(cx, bottom - (bottom - top) * fraction(), mThumbRadius, mThumbPaint);
    }
}
