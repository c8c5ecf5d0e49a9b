/*
 * Hosts the shopping cart as a single CartFragment, created with true, inside fl_container, with
 * ImmersionBar handling the system bars.
 */
package vip.jpark.app.mall.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

/**
 * 购物车
 */
@Route(path = "/module_mall/cart")
public class CartActivity extends BaseActivity {
    protected ImmersionBar immersionBar;

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_cart;
    }

    @Override
    public void initView() {
        // The navigation bar is left out of ImmersionBar's handling; only the status bar is
        // styled.
        immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarEnable(false);
        immersionBar.init();

        // A fragment restored after recreation is kept; a new one is added only when the container is empty.
        Fragment fragment = CartFragment.newInstance(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentById(MallViewIds.fl_container) == null) {
            transaction.add(MallViewIds.fl_container, fragment);
        }
        // The transaction is committed even when nothing was added, which is then an empty commit.
        transaction.commit();
    }

    /**
     * Left empty so that status bar handling stays with ImmersionBar.
     */
    @Override
    public void compatStatusBar(boolean isStart) {

    }
}
