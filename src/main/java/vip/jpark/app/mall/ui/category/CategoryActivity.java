package vip.jpark.app.mall.ui.category;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vip.jpark.app.home.fragment.PlaceHolderFragment;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.im.TabFragmentFactory;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

/**
 * Description： 分类
 */
public class CategoryActivity extends BaseActivity {
    /**
     * Null until DataCache.fetch calls back, and then holds whichever fragment that callback
     * produced.
     */
    Fragment fragment;

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_category;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Class tabFactoryClass = TabFragmentFactory.class;
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is kept; a new one is added only when the container is empty.
        if (fragmentManager.findFragmentById(MallViewIds.fl_container) != null) {
            return;
        }
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Which content appears depends on whether a TabFragmentFactory is cached. onLoaded passes
        // the factory's second tab and fl_container to the transaction. onMissing passes a
        // placeholder from the same FragmentManager and fl_container to the transaction.
        DataCache.fetch(tabFactoryClass, new LoadListener<TabFragmentFactory>() {
            @Override
            public void onLoaded(TabFragmentFactory tabFragmentFactory) {
                fragment = tabFragmentFactory.createSecondTab(fragmentManager);
                transaction.add(MallViewIds.fl_container, fragment);
                transaction.commit();
            }

            @Override
            public void onMissing() {
                fragment = PlaceHolderFragment.obtain(fragmentManager);
                transaction.add(MallViewIds.fl_container, fragment);
                transaction.commit();
            }
        });
    }

}
