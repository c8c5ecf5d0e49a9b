/*
 * Runs the app's startup work, gated by a stored flag. start() reads a boolean preference and does
 * nothing unless it is true; otherwise it first registers every feature module's services and then
 * brings up the SDKs. SDK setup installs a crash handler that restarts the app, starts the
 * customer-service SDK with options from createOptions(), and runs main-process-only setup chosen
 * by isMainProcess(). It then clears expired cache, registers an activity lifecycle listener,
 * hands the application to the video cache holder, and starts the X5 web core asynchronously.
 */
package vip.jpark.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.netease.nim.uikit.R;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.tencent.smtt.sdk.QbSdk;

import java.util.List;

import lib.sdk.core.MainProcessSdk;
import vip.jpark.app.baseui.preview.exoplayer.VideoCacheHolder;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.CacheUtils;
import vip.jpark.app.common.uitls.KeyboardUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.util.AppRestarter;
import vip.jpark.app.util.CrashHandler;
import vip.jpark.app.custom.CustomAppImpl;
import vip.jpark.app.integration.CrashReportInitializer;
import vip.jpark.app.integration.UnicornImageLoaderImpl;
import vip.jpark.app.live.services.LiveAppImp;
import vip.jpark.app.mall.MallAppImpl;
import vip.jpark.app.message.MessageAppImpl;
import vip.jpark.app.pay.PayApp;
import vip.jpark.app.user.UserApp;
import vip.jpark.app.visual.VisualAppImpl;
import vip.jpark.im.IMApp;

public class AppInitializer {

    // ==================== 模块间通信服务注入 ====================

    /**
     * 注入各模块服务
     */
    private void initModules() {
        // Each module's init() runs once, in this fixed order, on a fresh instance that is not
        // kept afterwards.
        new IMApp().init();
        new LiveAppImp().init();
        new UserApp().init();
        new MallAppImpl().init();
        new PayApp().init();
        new CustomAppImpl().init();
        new MessageAppImpl().init();
        new VisualAppImpl().init();
    }


    /**
     * 初始化 SDK
     */
    private void initSdks() {
        // 初始化崩溃处理
        CrashHandler.Companion.getInstance().init(AppUtils.getContext(), o -> {
            // When the crash handler fires, the callback restarts the app through AppRestarter. It
            // returns null because a Kotlin function type implemented from Java must still return
            // a value.
            AppRestarter.INSTANCE.restart(AppUtils.getContext(), true);
            return null;
        });

        // The customer-service SDK receives the options built below and an image loader bound to
        // the application context.
        Unicorn.init(AppUtils.getContext(), "YOUR_UNICORN_APP_KEY", createOptions(), new UnicornImageLoaderImpl(AppUtils.getContext()));

        // 仅在主进程初始化
        if (isMainProcess()) {
            // isMainProcess() is false in secondary processes of the same app, so this setup runs
            // only once per app launch, not once per process.
            MainProcessSdk.init(AppUtils.getContext());
        }

        CacheUtils.clearCacheIfExpired(AppUtils.getContext());

        CrashReportInitializer.initCrashReport(AppUtils.getContext());

        // 全局注册生命周期回调
        AppUtils.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // The cast expects AppUtils.getContext() to be the Application instance; any other Context
        // type would throw ClassCastException here.
        VideoCacheHolder.setApplication((Application) AppUtils.getContext());

        /**
         * 搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
         *
         */
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // Only logs the flag the X5 SDK passes when its view setup finishes; nothing else
                // depends on it.
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(AppUtils.getContext().getApplicationContext(), cb);
    }

    /**
     * 构建客服 SDK 的配置信息
     */
    private YSFOptions createOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        // Status-bar notifications from the customer-service SDK use the launcher icon from the
        // uikit resources.
        options.statusBarNotificationConfig.notificationSmallIconId = R.mipmap.ic_launcher;
        // 机器人消息中链接的点击回调
        options.onBotEventListener = new OnBotEventListener() {
            /**
             * 返回true表示已处理该事件
             */
            @Override
            public boolean onUrlClick(Context context, String url) {
                // 用系统方式打开链接
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        };
        return options;
    }

    /**
     * Registered application-wide in initSdks(). Only onActivityPaused has any behaviour; the
     * other callbacks are empty.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // When the customer-service chat screen pauses, its soft keyboard is hidden so it does
            // not stay open over the next screen.
            if (activity instanceof ServiceMessageActivity) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public void start() {

        // If the "app_is_show_v2" key was never stored, the default false applies and start()
        // returns without initializing any module or SDK.
        if (!PreferencesManager.peekInstance().getBoolean("app_is_show_v2", false, true)) {
            return;
        }else{
            initModules();
            initSdks();
        }
    }

    /**
     * 是否是主进程
     */
    public boolean isMainProcess() {
        // Finds the entry for this process by pid. It counts as the main process only if its name
        // equals the package name, because Android names the default process after the package.
        ActivityManager am = ((ActivityManager) AppUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = AppUtils.getContext().getApplicationInfo().packageName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        // Reached when no running-process entry matches both this pid and the package name.
        return false;
    }

}
