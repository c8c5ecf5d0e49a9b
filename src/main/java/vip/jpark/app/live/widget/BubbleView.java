/*
 * Floats "bubble" images upward from a given point. Each emit call adds an ImageView with a
 * randomly chosen drawable and animates it along a random cubic Bezier path, fading it from opaque
 * to clear over duration ms. Scale animators run alongside, but startScale and endScale both
 * default to 1. Each AnimatorSet is kept in runningSets so recycle can cancel the bubbles still in
 * flight. The move animator's listener removes the ImageView on end or cancel. Drawables must be
 * set with setDrawables or useDefaultDrawables before emit.
 */
package vip.jpark.app.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import vip.jpark.app.res.DrawableIds;

public class BubbleView extends RelativeLayout {
    private List<Drawable> drawables = new ArrayList<>();
    /**
     * Length in milliseconds shared by all four animators of a bubble, so they start and finish
     * together.
     */
    private int duration = 3000;
    /**
     * In dp; spawnBubble converts it to pixels with dpToPx.
     */
    private int bottomMargin = 0; // 底部间隔
    /**
     * In pixels, applied without any dp conversion.
     */
    private int horizontalOffset = 20;
    private float endScale = 1;
    private float startScale = 1;
    private LinkedList<AnimatorSet> runningSets = new LinkedList<>();

    /**
     * The list is kept by reference. emit needs it non-empty: with size 0 the random index is 0,
     * and get(0) throws.
     */
    public BubbleView setDrawables(List<Drawable> drawables) {
        this.drawables = drawables;
        return this;
    }

    /**
     * Builds a new list of fifteen drawables and replaces whatever list was set before.
     */
    public BubbleView useDefaultDrawables() {
        List<Drawable> drawables = new ArrayList<>();
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_02));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_03));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_04));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_05));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_06));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_07));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_08));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_09));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_10));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_11));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_12));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_13));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_14));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_15));
        drawables.add(getResources().getDrawable(DrawableIds.live_ic_thumb_16));
        return setDrawables(drawables);
    }

    /**
     * Evaluates a cubic Bezier curve per axis: (1-t)^3·start + 3t(1-t)^2·c1 + 3(1-t)t^2·c2 +
     * t^3·end. At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125. start and end come
     * from ValueAnimator.ofObject, and a new array is returned for each frame.
     */
    public class BezierEvaluator implements TypeEvaluator<float[]> {

        /**
         * Both initial arrays are replaced by the constructor's arguments.
         */
        private float[] controlPoint1 = new float[2];
        private float[] controlPoint2 = new float[2];

        public BezierEvaluator(float[] controlPoint1, float[] controlPoint2) {
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }

        @Override
        public float[] evaluate(float t, float[] startValue, float[] endValue) {
            float[] point = new float[2];

            point[0] = startValue[0] * (1 - t) * (1 - t) * (1 - t)
                    + 3 * controlPoint1[0] * t * (1 - t) * (1 - t)
                    + 3 * controlPoint2[0] * (1 - t) * t * t + endValue[0] * t * t * t;

            point[1] = startValue[1] * (1 - t) * (1 - t) * (1 - t)
                    + 3 * controlPoint1[1] * t * (1 - t) * (1 - t)
                    + 3 * controlPoint2[1] * (1 - t) * t * t + endValue[1] * t * t * t;

            return point;
        }
    }

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * x and y are not screen positions. They feed createMoveAnimator, which turns them into
     * translations from the bubble's laid-out position.
     */
    public void emit(int x, int y) {
        spawnBubble(x, y);
    }

    /**
     * Cancelling a set cancels its move animator, whose cancel callback removes that bubble's
     * view. Both lists are null afterwards, so emit must not be called after recycle.
     */
    public void recycle() {
        for (AnimatorSet set : runningSets) {
            if (set.isRunning()) {
                set.cancel();
                set.removeAllListeners();
            }
        }
        runningSets.clear();
        runningSets = null;

        drawables.clear();
        drawables = null;
    }

    private void spawnBubble(int x, int y) {

        // With the default bottomMargin of 0, bottom equals y.
        int bottom = y - dpToPx(getContext(), bottomMargin);

        // Picks 0, 1 or 2 with equal chance. The result shifts the start left by horizontalOffset,
        // right by it, or up by it. For example, emit(200, 800) with pick 1 gives x = 220 and
        // bottom = 800.
        int pickTarget = (int) (Math.random() * 3);
        switch (pickTarget) {
            case 0:
                x -= horizontalOffset;
                break;
            case 1:
                x += horizontalOffset;
                break;
            case 2:
                bottom -= horizontalOffset;
                break;
            default:
                break;
        }

        // Math.random() is below 1, so the index falls in 0 to size-1.
        int i = (int) (drawables.size() * Math.random());
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawables.get(i));
        // The bubble is added with default RelativeLayout params, so its translations are measured
        // from the layout's top-left corner.
        addView(imageView);


        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        alphaAnimator.setDuration(duration);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", startScale, endScale);
        scaleXAnimator.setDuration(duration);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", startScale, endScale);
        scaleYAnimator.setDuration(duration);

        ValueAnimator moveAnimator = createMoveAnimator(imageView, x, bottom);
        AnimatorSet animatorSet = new AnimatorSet();
        // play(...).with(...) starts all four animators at the same moment.
        animatorSet.play(moveAnimator).with(alphaAnimator)
                .with(scaleXAnimator)
                .with(scaleYAnimator);
        // Drops sets that have finished, so the list does not grow with every emit. Only sets
        // still running are kept for recycle.
        for (Iterator<AnimatorSet> it = runningSets.iterator(); it.hasNext(); ) {
            if (!it.next().isRunning()) {
                it.remove();
            }
        }
        runningSets.add(animatorSet);
        animatorSet.start();
    }

    private ValueAnimator createMoveAnimator(final ImageView view, int x, int bottom) {

        float[] point0 = new float[2];
        // Integer division halves x before it becomes a float. For x = 221 the start is 110, not
        // 110.5.
        point0[0] = x / 2;
        point0[1] = bottom;

        float[] point1 = new float[2];
        // The first control point's x falls in [0.1x, 0.9x). Its y falls in (bottom/2, bottom].
        // For x = 220 and bottom = 800 that is x in [22, 198) and y in (400, 800].
        point1[0] = (float) (0.1 * x) + (float) (Math.random() * x * 0.8);
        point1[1] = (float) (bottom - bottom * (Math.random() * 0.5));

        float[] point2 = new float[2];
        point2[0] = (float) (x * Math.random());
        // The second control point's y lies between 0 and the gap left under point1, which puts it
        // in the upper part of the path.
        point2[1] = (float) (Math.random() * (bottom - point1[1]));

        float[] point3 = new float[2];
        point3[0] = (float) (x * Math.random());
        // Every path ends at translationY 0, the top of the layout, at a random x in [0, x).
        point3[1] = 0;

        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                new BezierEvaluator(point1, point2),
                point0, point3);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float[] value = (float[]) animation.getAnimatedValue();
                view.setTranslationX(value[0]);
                view.setTranslationY(value[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel detach the view and clear its drawable. This keeps the
                // shared Drawable objects from staying bound to removed views.
                BubbleView.this.removeView(view);
                view.setImageDrawable(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                BubbleView.this.removeView(view);
                view.setImageDrawable(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return valueAnimator;
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For 5 dp at density 2.75:
     * 13.75 + 0.5 = 14.25, which becomes 14.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
