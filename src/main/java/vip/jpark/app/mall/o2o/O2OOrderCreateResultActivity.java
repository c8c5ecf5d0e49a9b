/*
 * Confirmation screen shown after a service order is created; start() launches it from any
 * context. The back and back-to-home buttons both just close the screen. The review button opens
 * the user-module order entrance route with an int extra "xiaoge" set to 3, then closes this
 * screen.
 */
package vip.jpark.app.mall.o2o;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class O2OOrderCreateResultActivity extends BaseActivity implements View.OnClickListener {
    FrameLayout titleLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, O2OOrderCreateResultActivity.class));
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_o2o_order_create_result;
    }

    @Override
    public void initEvent() {
        findViewById(MallViewIds.backIv).setOnClickListener(this);
        findViewById(MallViewIds.backToHomeRtv).setOnClickListener(this);
        findViewById(MallViewIds.reviewOrderTv).setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The title container is looked up here so that its top margin can be adjusted for the
        // status bar.
        titleLayout = (FrameLayout) findViewById(MallViewIds.titleFl);
        ScreenUtils.applyStatusBarMargin(this, titleLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MallViewIds.backIv) {
            finish();
        }
        else if (v.getId() == MallViewIds.backToHomeRtv) {
            finish();
        }
        else if (v.getId() == MallViewIds.reviewOrderTv) {
            // The bundle carries only this one int, and navigation starts before finish() is
            // called.
            Bundle bundle = new Bundle();
            bundle.putInt("xiaoge", 3);
            Navigator.navigate("/module_user/order_entrance", bundle);
            finish();
        }
    }
}
