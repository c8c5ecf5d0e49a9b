/*
 * Startup screen that makes the app wait for privacy consent and then routes to the guide or the
 * main screen. initData clears a stale token-invalid flag, builds the first-launch key and checks
 * the persisted consent flag. Without consent it shows a non-cancelable dialog whose agree button
 * stores consent, runs AppInitializer and continues after one second; with consent it waits three
 * seconds. Both paths end in navigateNext, which needs firstLaunchKey to be set first and finishes
 * this activity in both of its branches.
 */
package vip.jpark.app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.R;

import vip.jpark.app.AppInitializer;
import vip.jpark.app.baseui.ui.webview.WebActivity;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.LoadDialog;

/**
 * 启动页，负责部分重要的初始化工作，隐私协议弹窗，启动策略跳转等
 */
public class LauncherActivity extends BaseActivity {
    /**
     * Replaces the default link behavior: the href values in the dialog text are the bracketed
     * document titles themselves, and onClick maps each title to its web page, ignoring any other
     * value.
     */
    private class LinkSpan extends ClickableSpan{
        private String url;
        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (url.equals("《服务协议》")) {
                WebActivity.startWithTitle(mContext,"服务协议","https://www.service.example/share/#/agreement");
            }
            else if (url.equals("《隐私政策》")) {
                WebActivity.startWithTitle(mContext,"隐私协议","https://www.service.example/share/#/privacy");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in the primary color and without an underline.
            ds.setColor(mContext.getResources().getColor(R.color.primary));
            ds.setUnderlineText(false);
        }
    }


    ImmersionBar immersionBar;

    @Override
    protected boolean isUseImmer() {
        return false;
    }

    private void showPrivacyDialog() {
        View customPopView = View.inflate(this,vip.jpark.app.R.layout.privacy_layout,null);
        TextView content = customPopView.findViewById(vip.jpark.app.R.id.tv_content);

        content.setText(Html.fromHtml(
                "     您可通过阅读完整的<a style=\"text-decoration:none;\" href='《服务协议》'>《服务协议》 </a>" +
                "和<a style=\"color:blue;text-decoration:none;\" href='《隐私政策》'>  《隐私政策》</a>" +
                "来了解详细信息。如您同意，请点击“同意”开始接收我们的服务。当您点击“不同意”时，我们将无法为您提供相关产品和服务，请停止使用并退出本APP。"
        ));
        //开始解析超链接
        content.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = content.getText();
        int ended = text.length();
        Spannable spannable = (Spannable)content.getText();//由于String没有setSpan方法，我们要转化一下。
        // A plain URLSpan would try to open its href as a URI on click, so each one found here is
        // swapped for a LinkSpan over the same start and end range.
        URLSpan[] urlSpans = spannable.getSpans(0, ended, URLSpan.class);//这里是为了得到URLSpan对象
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The copy keeps the text but drops every span, so only the LinkSpans added below stay
        // active.
        ssb.clearSpans();
        //遍历<a>标签中的所有超链接，并重新处理超链接
        for(URLSpan urlSpan : urlSpans) {
            LinkSpan link = new LinkSpan(urlSpan.getURL());//实例化自己写的超链接类，主要要复写updateDrawState()、onClick()方法。
            ssb.setSpan(link, spannable.getSpanStart(urlSpan),spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setText(ssb);

        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
        dialog.setContentView(customPopView);
        customPopView.setOnClickListener( view -> {
        });

        // Back press cannot dismiss the dialog, so the user has to pick one of the two buttons;
        // declining simply closes this screen.
        dialog.setCancelable(false);
        dialog.setNegativeButton("不同意", view -> {
            finish();
        });
        dialog.setPositiveButton("同意", view -> {

            // Written under the same key that initData reads, so the dialog is not shown again
            // once consent is given.
            SharedPreferences.Editor editor = PreferencesManager.peekInstance().editPersistent();
            editor.putBoolean("app_is_show_v2", true);
            editor.apply();

            AppInitializer appInitializer = new AppInitializer();
            appInitializer.start();

            LoadDialog.show(LauncherActivity.this,"初始化中...");

            // Posted on the inflated view, so it runs on the main thread; the loading dialog stays
            // up for 1000 ms and is dismissed before navigating.
            customPopView.postDelayed(()->{
                LoadDialog.dismissCurrent();
                navigateNext();
            },1000);
        });
        dialog.show();
    }

    @Override
    public void initView() {
        //设置透明系统工具栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar().init();
    }

    private String firstLaunchKey;

    public void navigateNext() {
        // The default of true means a missing key counts as a first launch, so a fresh install
        // goes to GuideActivity, which writes false under the same key.
        boolean isFirstLaunch = AppPrefs.getInstance().getBoolean(firstLaunchKey, true);
        if (isFirstLaunch) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            MainActivity.startMainActivity(this);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return vip.jpark.app.R.layout.activity_launcher;
    }

    @Override
    public void initData() {
        boolean isTokenInvalid = AppPrefs.getInstance().getBoolean("isTokenInvalid", false);
        // Only a stored true is rewritten, which resets the flag to false at each start.
        if (isTokenInvalid) {
            AppPrefs.getInstance().putBoolean("isTokenInvalid", false).commit();
        }
        firstLaunchKey = String.format("%s_%s", "3.3.29", "isFirstLaunchApp");
        Boolean isShow = PreferencesManager.peekInstance().getBoolean("app_is_show_v2",false,true);
        if (!isShow) {
            showPrivacyDialog();
        } else {
            // When consent already exists, navigation is delayed 3000 ms on the main thread, so
            // the launch screen stays visible for that long.
            ThreadUtils.runOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateNext();
                }
            }, 3000);
        }
    }
}
