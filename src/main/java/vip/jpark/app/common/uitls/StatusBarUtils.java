package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Moves a title bar drawn under the status bar down by the status bar height.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void adaptTitleBar(Activity activity, View titleBar) {
        ImmersionBar.setTitleBar(activity, titleBar);
    }
}
