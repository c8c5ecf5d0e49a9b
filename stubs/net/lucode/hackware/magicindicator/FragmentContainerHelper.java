// Stand-in for MagicIndicator (hackware1993) FragmentContainerHelper: drives attached MagicIndicators without a pager,
// as if a pager had scrolled to the selected index (animated when smooth).
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    /**
     * Fixed at 150 ms in this stub, which has no setter; the library's helper also offers
     * setDuration and setInterpolator.
     */
    private int mDuration = 150;

    /**
     * The library also has a constructor that takes a MagicIndicator and attaches it; this stub
     * has only the empty one.
     */
    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        float from = mLastSelectedIndex;
        if (mScrollAnimator != null) {
            from = (Float) mScrollAnimator.getAnimatedValue();
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        } else if (smooth) {
            dispatchPageScrollStateChanged(SCROLL_STATE_SETTLING);
        }
        mLastSelectedIndex = selectedIndex;
        dispatchPageSelected(selectedIndex);
        if (!smooth) {
            dispatchPageScrolled(selectedIndex, 0f, 0);
            dispatchPageScrollStateChanged(SCROLL_STATE_IDLE);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(mDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float sum = (Float) animation.getAnimatedValue();
                int position = (int) Math.floor(sum);
                dispatchPageScrolled(position, sum - position, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                mScrollAnimator = null;
                dispatchPageScrolled(selectedIndex, 0f, 0);
                dispatchPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }

    private void dispatchPageSelected(int position) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageSelected(position);
        }
    }

    private void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
