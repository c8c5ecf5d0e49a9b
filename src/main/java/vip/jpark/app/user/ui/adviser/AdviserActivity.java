/*
 * Shows the user's current adviser: name, avatar, total service count and the user's own service
 * count. The screen first paints the AdviserModel that start put in the launch intent. On every
 * resume it refetches the adviser from the myAdviser endpoint and repaints when a non-null model
 * comes back. The back icon closes the screen, and the history row opens HistoryAdviserActivity,
 * where the adviser can be switched.
 */
package vip.jpark.app.user.ui.adviser;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class AdviserActivity extends BaseActivity {

    TextView serviceAllNumView; //服务次数
    TextView serviceMyNumView; //我的服务次数
    TextView adviserNameView; //服务人名称
    AppCompatImageView backView; //返回
    ConstraintLayout historyView; //历史服务人
    FrameLayout titleLayout; //标题背景

    ImageView photoView; //头像
    /**
     * Intent extra key shared by start, which writes the model, and initData, which reads it back.
     */
    public static String EXTRA_MODEL = "adviser_model";

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_adviser;
    }

    @Override
    public void initData() {
        // Paints the model handed over by start, so the screen is filled before the network reply
        // arrives.
        AdviserModel adviserModel = getIntent().getParcelableExtra(EXTRA_MODEL);
        showAdviser(adviserModel);
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HistoryAdviserActivity.class));
            }
        });
    }

    @Override
    public void initView() {
        backView = findViewById(ViewIds.backIv);
        historyView = findViewById(ViewIds.history);
        titleLayout = findViewById(ViewIds.titleFl);
        photoView = findViewById(ViewIds.photoIv);
        serviceMyNumView = findViewById(ViewIds.serviceMyNum);
        adviserNameView = findViewById(ViewIds.adviserName);
        serviceAllNumView = findViewById(ViewIds.serviceAllNum);
        ScreenUtils.applyStatusBarMargin(this, titleLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first show and again each time the user returns, for example after
        // switching adviser in HistoryAdviserActivity, so the shown adviser follows server-side
        // changes.
        RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/myAdviser/myAdviser");
        requestBuilder2.setContext(getContext());
        requestBuilder2.execute(new CallbackBase<AdviserModel>() {
            @Override
            public void onSuccess(AdviserModel adviserModel) {
                // A null reply is ignored, and the values painted earlier stay on screen.
                if (adviserModel != null) {
                    showAdviser(adviserModel);
                }
            }
        });
    }


    public static void start(Context context, AdviserModel adviserModel) {
        Intent intent = new Intent(context, AdviserActivity.class);
        intent.putExtra(EXTRA_MODEL, adviserModel);
        context.startActivity(intent);
    }


    /**
     * Writes into views bound in initView, so it must run after initView. Both counts get a 次
     * suffix through %s, so a count of 5 shows as "5次".
     */
    private void showAdviser(AdviserModel adviserModel) {
        serviceAllNumView.setText(String.format("%s次", adviserModel.serviceAllNum));
        serviceMyNumView.setText(String.format("%s次", adviserModel.serviceMyNum));
        adviserNameView.setText(adviserModel.adviserName);
        ImageLoader.loadAvatar(this, adviserModel.adviserHeadImg, photoView);
    }
}
