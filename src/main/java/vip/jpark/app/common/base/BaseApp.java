/*
 * Application entry point. At startup it initializes the app utilities, ARouter, the preference
 * stores, the user cache and the screen helper. It then installs app-wide default header and
 * footer creators for SmartRefreshLayout, and it holds two static fields that activities share.
 */
package vip.jpark.app.common.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.UserCache;

public class BaseApp extends Application {
    /**
     * Static flag read and cleared by BaseActivity.onResume to decide whether a logged-out user is
     * sent to the main screen.
     */
    public static boolean close = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        ARouter.init(this);
        AppPrefs.init(this);
        UserCache.setContext(this);
        ScreenUtils3.init(this);
        PreferencesManager.getInstance(this);
        // Each refresh layout gets a ClassicsHeader drawn with a transparent background and black
        // accents, instead of the library's default colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //修改主题，默认是，整个界面都是白色的背景，
                layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.black);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.black);
                // Same colors as the header. The footer's drawable size is set to 20.
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }
    /**
     * Shared static chat id that starts empty.
     */
    public static String chatId = "";
}
