/*
 * Keeps a MagicIndicator in step with a ViewPager2 by passing the pager's page callbacks on to it.
 */
package vip.jpark.app.mall.support;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerBinder {
    /**
     * Registers one callback that forwards scroll-state, scroll and selection events unchanged to
     * the indicator, after the base handling. The callback is never unregistered, so binding the
     * same pager twice delivers each event twice.
     */
    public static void bind(final MagicIndicator indicator, final ViewPager2 pager) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicator.onPageSelected(position);
            }
        });

    }
}
