/*
 * Reads the active network from the system connectivity service and reports it as available
 * (isNetworkAvailable) or as connected (isConnected). With showToast set, a false answer also
 * shows a toast to the user.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the app's context. With showToast, an absent network is also told to the user.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(boolean showToast) {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both count as no network, so
        // either method returns false instead of failing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean available = info != null && info.isAvailable();
        if (!available && showToast) {
            ToastUtil.show("网络不可用，请检查网络设置");
        }
        return available;
    }

    public static boolean isConnected(boolean showToast) {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showToast) {
            ToastUtil.show("网络不可用，请检查网络设置");
        }
        return connected;
    }
}
