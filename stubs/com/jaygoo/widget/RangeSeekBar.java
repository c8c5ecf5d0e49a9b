// Stand-in for jaygoo RangeSeekBar (com.jaygoo.widget.RangeSeekBar): a seek bar over 0..100 with one thumb (the stand-in
// declares no XML attributes, so it keeps the single-thumb form the app uses); dragging the thumb reports the value as
// the left value, with the range's end as the right value.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    protected float mMinValue = 0f;
    protected float mMaxValue = 100f;
    protected float mValue = 0f;
    private OnRangeChangedListener mListener;
    protected final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mThumbRadius;
    protected final float mTrackHeight;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mTrackHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTrackPaint.setColor(0xFFD7D7D7);
        mThumbPaint.setColor(0xFFFFFFFF);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    /** Position of the thumb along the track, 0 at the start and 1 at the end. */
    protected float fraction() {
        return (mValue - mMinValue) / (mMaxValue - mMinValue);
    }

    /** Maps a touch to a fraction of the track; the vertical bar overrides it. */
    protected float fractionAt(MotionEvent event) {
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius;
        return usable <= 0 ? 0 : (event.getX() - getPaddingLeft() - mThumbRadius) / usable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = getPaddingLeft() + mThumbRadius;
        float end = getWidth() - getPaddingRight() - mThumbRadius;
        float cy = getHeight() / 2f;
        canvas.drawRect(start, cy - mTrackHeight / 2, end, cy + mTrackHeight / 2, mTrackPaint);
        canvas.drawCircle(start + (end - start) * fraction(), cy, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, true);
                }
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, fractionAt(event)));
        float value = mMinValue + (mMaxValue - mMinValue) * fraction;
        if (value != mValue) {
            mValue = value;
            invalidate();
            if (mListener != null) {
                mListener.onRangeChanged(this, mValue, mMaxValue, true);
            }
        }
    }
}
