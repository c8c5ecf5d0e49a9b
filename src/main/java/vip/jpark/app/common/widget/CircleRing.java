/*
 * Draws a spinning loading ring: a faint full circle with a 100-degree arc on top. The arc's start
 * angle is driven by an endlessly repeating one-second animator. show and hide start and stop that
 * animator and toggle visibility, optionally for a background view as well. The animator is
 * cancelled while the view is detached and started again when it reattaches. onMeasure sizes the
 * ring to the smaller side of the view.
 */
package vip.jpark.app.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircleRing extends View {

    private Paint paint;

    /**
     * diameter is set in onMeasure, and inset keeps the 4 px stroke inside the bounds. sweepStart
     * is the arc's start angle in degrees, from 0 to 360.
     */
    private float diameter = 0;
    private float inset = 0;
    private float sweepStart = 0;

    /**
     * The track is white at alpha 100 of 255, and the moving arc is solid white. Setting either
     * color takes effect at the next redraw.
     */
    private int ringBackColor = Color.argb(100, 255, 255, 255);
    private int ringBeforeColor = Color.WHITE;

    public CircleRing(Context context) {
        this(context, null);
    }

    public CircleRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();


    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);

    }

    public void show() {
        showWith(null);
    }

    public void hide() {
        hideWith(null);
    }

    public void showWith(View bkgView) {
        // Any previous animator is stopped first, so only one runs at a time. A fresh animator is
        // then created on every call.
        hide();
        setVisibility(View.VISIBLE);
        startSweepAnimation(0, 1f, 1000L);

        if (bkgView != null) {
            bkgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing, not even hiding the views, until show has created an animator at least once.
     * Clearing resumeOnAttach keeps a later attach from restarting the stopped animator.
     */
    public void hideWith(View bkgView) {
        if (animator != null) {
            resumeOnAttach = false;
            clearAnimation();
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
            setVisibility(View.GONE);
            if (bkgView != null) {
                bkgView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isAnimating() {
        return animator != null ? animator.isRunning() : false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(ringBackColor);
        // Center and radius both come from diameter, so in a non-square view the ring sits in the
        // top-left square. Example: diameter 100 gives center 50,50 and radius 45.
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - inset, paint);
        paint.setColor(ringBeforeColor);
        // Angles start at three o'clock and run clockwise. The arc always spans 100 degrees and is
        // not filled toward the center.
        canvas.drawArc(new RectF(inset, inset, diameter - inset, diameter - inset), sweepStart, 100, false, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // diameter is the smaller of the measured width and height. Example: 200 by 120 gives 120.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            diameter = getMeasuredHeight();
        } else {
            diameter = getMeasuredWidth();
        }
        inset = 5.0f;
    }

    ValueAnimator animator;

    private boolean resumeOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach && animator != null) {
            resumeOnAttach = false;
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether the animator was running so onAttachedToWindow can start it again. On
        // restart it begins from angle 0.
        resumeOnAttach = animator != null && animator.isRunning();
        if (resumeOnAttach) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private ValueAnimator startSweepAnimation(float startValue, float endValue, long duration) {
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: an animated value of 0.25 gives a start angle of 90 degrees. invalidate
                // schedules onDraw with the new angle.
                float value = (float) animation.getAnimatedValue();
                sweepStart = value * 360;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        if (!animator.isRunning()) {
            animator.start();
        }
        return animator;
    }
    public void setRingBackColor(int ringBackColor) {
        this.ringBackColor = ringBackColor;
    }
    public void setRingBeforeColor(int ringBeforeColor) {
        this.ringBeforeColor = ringBeforeColor;
    }
}
