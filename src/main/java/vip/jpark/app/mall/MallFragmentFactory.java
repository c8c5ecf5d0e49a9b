/*
 * Supplies the three tab fragments: the first is a JewelryBoxFragment, the second a
 * CategoryFragment and the third a HomeFragment. Each is obtained from that class's obtain method,
 * using the FragmentManager passed in.
 */
package vip.jpark.app.mall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import vip.jpark.app.im.TabFragmentFactory;
import vip.jpark.app.mall.ui.JewelryBoxFragment;
import vip.jpark.app.mall.ui.category.CategoryFragment;
import vip.jpark.app.mall.ui.home.HomeFragment;

public class MallFragmentFactory implements TabFragmentFactory {
    @Override
    public Fragment createFirstTab(FragmentManager fragmentManager) {
        // The call goes through Companion because JewelryBoxFragment exposes obtain on a Kotlin
        // companion object, not as a Java static method.
        return JewelryBoxFragment.Companion.obtain(fragmentManager);
    }

    @Override
    public Fragment createSecondTab(FragmentManager fragmentManager) {
        return CategoryFragment.obtain(fragmentManager);
    }

    @Override
    public Fragment createThirdTab(FragmentManager fragmentManager) {
        return HomeFragment.obtain(fragmentManager);
    }
}
