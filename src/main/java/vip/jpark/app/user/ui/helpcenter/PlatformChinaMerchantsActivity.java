/*
 * Static page opened through the router path "/module_user/platformchinamerchants", with its
 * content coming from its layout. initView makes the status bar transparent and lets the back icon
 * close the page.
 */
package vip.jpark.app.user.ui.helpcenter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.income.IncomeView;

@Route(path = "/module_user/platformchinamerchants")
public final class PlatformChinaMerchantsActivity extends BaseActivity<Object> implements IncomeView {

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_platform_china_merchants;
    }

    @Override
    public void initView() {
        ImageView picIv = findViewById(ViewIds.picIv);

        // An alpha of 00 in "#00ffffff" makes the status bar colour fully transparent.
        compatStatusBar(true, "#00ffffff");

        findViewById(ViewIds.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this page, returning to whatever screen opened it.
                PlatformChinaMerchantsActivity.this.finish();
            }
        });
    }



}
