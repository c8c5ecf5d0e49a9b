/*
 * Fallback bodies for IStatusView's default methods: every view getter returns null, and
 * startLoading, stopLoading and reTry do nothing, so real status views need overrides.
 */
package vip.jpark.app.common.base.status;

import android.view.View;

/**
 * IStatusView 的默认实现
 */
public final class StatusViewDefaults {

    public static View initLoadingView(IStatusView view){
        return null;
    }

    public static void startLoading(IStatusView view){}
    public static void stopLoading(IStatusView view){}

    public static View initErrorView(IStatusView view){
        return null;
    }


    public static View getErrorView(IStatusView view) {
        return null;
    }


    public static void reTry(IStatusView view) {

    }
}
