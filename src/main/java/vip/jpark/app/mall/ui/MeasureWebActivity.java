/*
 * Started through start(), which puts an HTML string into the Intent. initView finds the title bar
 * and the WebView, and initData needs that WebView to render the string.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.mall.R;

/**
 * 戒指尺寸测量: shows the demonstration page text that the goods detail loads from
 * index/findDemonstrationList.
 */
@Route(path = "/module_mall/measure")
public class MeasureWebActivity extends BaseActivity {

    /**
     * Extra key shared by start() and initData.
     */
    private static final String FLAG_CONTENT = "flag_content";

    WebView webView;

    EasyTitleBar titleBar;

    public static void start(Context context, String content) {
        Intent intent = new Intent(context, MeasureWebActivity.class);
        intent.putExtra(FLAG_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        titleBar = findViewById(R.id.titleBar);
        // Top padding equal to the status bar height keeps the title below the status bar.
        titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        titleBar.setTitle("尺寸测量");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra(FLAG_CONTENT);
        // Blank or missing content leaves the WebView empty.
        if (StringUtils.isNotBlank(content)) {
            // The string is shown as text/html in UTF-8 with no base URL, so relative links and
            // images in it have nothing to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
