/*
 * Static holder for the logged-in account and the application context shared by the IM setup code.
 * Both stay null until setAccount and init run.
 */
package vip.jpark.im.setup;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

public class ImSession {

    private static String account;
    private static Context context;

    public static String getAccount() {
        return account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        ImSession.account = account;
        NimUIKit.setAccount(account);
    }


    /**
     * Keeps the application context instead of the one passed, so an Activity passed here is not
     * retained statically.
     */
    public static void init(Context context) {
        ImSession.context = context.getApplicationContext();
    }
}
