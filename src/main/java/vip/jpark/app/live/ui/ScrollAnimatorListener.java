/*
 * Applies each frame of a float animation to an AppBarLayout behavior as its top and bottom
 * offset, then asks the activity's app bar to lay out again so the new offset shows.
 */
package vip.jpark.app.live.ui;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

import vip.jpark.app.common.uitls.LogUtils;

class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final LiveListActivity activity;
    final AppBarLayout.Behavior behavior;

    ScrollAnimatorListener(LiveListActivity activity, AppBarLayout.Behavior behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator; the value is truncated, so -42.8 becomes an offset
        // of -42.
        final float v = (float) animation.getAnimatedValue();
        LogUtils.info("onAnimationUpdate = " + v);
        behavior.setTopAndBottomOffset((int) v);
        activity.appBarLayout.requestLayout();
    }
}
