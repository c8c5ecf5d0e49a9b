/*
 * Draws five stars from one reused Path and turns touch positions into a whole rating from 1 to 5.
 * onTouchEvent maps x to a star index, stores it in rating and redraws; onDraw fills each star
 * whose index is below rating. Star size and gap are density-scaled, and onMeasure uses them too.
 */
package vip.jpark.app.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars scored by touch: touching the n-th star sets the rating to n and tells the
 * listener. Stars up to the rating are filled, the rest drawn grey.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChanged(float ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float starSpacing;
    /**
     * Starts at 0, so no star is filled before the first touch; a touch never sets it back to 0.
     */
    private int rating;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 24 * density;
        starSpacing = 8 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: at density 2 that is 5×48 + 4×16 = 304 px, plus horizontal
        // padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star owns its width plus the gap after it: with 48 px stars and 16 px gaps, x =
            // 100 gives 100/64 → 1, so star 2. A touch in the left padding gives a small negative
            // x, which int truncation turns into 0, so star 1.
            int touched = (int) (x / (starSize + starSpacing)) + 1;
            // Touches past the last star still count as 5.
            touched = Math.max(1, Math.min(STAR_COUNT, touched));
            // The listener hears only real changes, so dragging within one star sends a single
            // call.
            if (touched != rating) {
                rating = touched;
                invalidate();
                if (listener != null) {
                    listener.onRatingChanged(rating);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left + starSize / 2, getPaddingTop() + starSize / 2, starSize / 2);
            paint.setColor(i < rating ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }

    /**
     * Walks ten points in 36° steps from straight up, alternating outer and inner radius (0.4 of
     * outer); y is subtracted because screen y grows downward.
     */
    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
