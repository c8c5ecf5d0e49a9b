/*
 * Hosts the after-sale list: launch opens the screen, and initView sets up the status bar and
 * title margin. It then places a new AfterSaleListFragment in fl_container, tagged with that
 * class's name.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

@Route(path = "/module_user/after_sale")
public class CustomerServiceActivity extends BaseActivity {

    View titleLayout;
    View backButton;

    /**
     * Starts this screen with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_customer_service;
    }

    @Override
    public void initView() {
        titleLayout = findViewById(ViewIds.titleCl);
        backButton = findViewById(ViewIds.backIv);
        compatStatusBar(true, ColorResources.t_F2F2F2);
        ScreenUtils.applyStatusBarMargin(mContext, titleLayout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        AfterSaleListFragment   saleOrdersFragment = new AfterSaleListFragment();
        // Looks for a list fragment already registered under the class-name tag, such as one the
        // FragmentManager restored after recreation.
        Fragment                                                                           fragment = fragmentManager.findFragmentByTag(AfterSaleListFragment.class.getName());
        // Removing that fragment before adding the new one leaves exactly one list fragment in the
        // container; the removal and the add are committed as two separate transactions.
        if (fragment != null && fragment.isAdded()) {

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
        FragmentTransaction fa = fragmentManager.beginTransaction();
        fa.add(ViewIds.fl_container, saleOrdersFragment, AfterSaleListFragment.class.getName());
        fa.commit();

        backButton.setOnClickListener(v -> finish());
    }
}
