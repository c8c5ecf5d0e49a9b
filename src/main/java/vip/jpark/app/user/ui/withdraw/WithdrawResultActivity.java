/*
 * Shows a fixed result screen with no presenter and no data loading. initView looks up the title
 * and back views and moves the title below the status bar. It then wires two controls, the back
 * icon and a second view with id back, so that each one finishes the activity.
 */
package vip.jpark.app.user.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

@Route(path = "/module_user/withdraw_result")
public final class WithdrawResultActivity extends BaseActivity {

    public static void start(Context from){
        from.startActivity(new Intent(from, WithdrawResultActivity.class));
    }

    View titleView;
    View backView;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_withdraw_result;
    }

    @Override
    public void initView() {
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        ScreenUtils.applyStatusBarMargin(mContext, titleView);

        backView.setOnClickListener(v -> finish());

        findViewById(ViewIds.back).setOnClickListener(v -> finish());
    }
}
