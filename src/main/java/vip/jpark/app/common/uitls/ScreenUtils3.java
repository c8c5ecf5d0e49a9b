/*
 * Offers static screen helpers: unit conversion between px, dp and sp, system UI flag changes,
 * screen size, resource access and a guest display name. init must run before getContext,
 * getResources and the single-argument conversions, since it stores the application context and
 * the display metrics they read. The overloads that take a Context, and getColor and getDrawable,
 * do not depend on init.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ScreenUtils3 {

    private static Context context;

    private static DisplayMetrics displayMetrics;

    /**
     * Throws NullPointerException if init has not yet stored a context.
     */
    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }

    /**
     * Initialize with application context.
     *
     * @param context The context.
     */
    public static void init(Context context) {
        // Caches the metrics and density read by px2dp, sp2px, dp2px(float) and dp2px2. Calling
        // any of those before init fails on null metrics, or in dp2px2's case gives 0.
        displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        int densityDpi = displayMetrics.densityDpi;
        float scaledDensity = displayMetrics.scaledDensity;
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Keeps only the application context, so no Activity is held by this static field.
        ScreenUtils3.context = context.getApplicationContext();
        new Handler() {
        };

    }

    public static int px2dp(float pxValue) {
        final float scale = displayMetrics.density;
        // Adding 0.5 before the int cast rounds to nearest. For example, 15 px at density 2.0
        // gives 7.5 + 0.5 = 8.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2dp(float spValue) {
        // Goes through px, so rounding happens twice. For example, 14 sp with scaledDensity 3.0
        // gives 42 px, then 42 / 3.0 + 0.5 = 14.5, which becomes 14 dp.
        float v = sp2px(spValue);
        return px2dp(v);
    }

    public static int sp2px(float spValue) {
        final float fontScale = displayMetrics.scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static Resources getResources(){
        return getContext().getResources();
    }

    public static void setFullScreen(Activity activity){
        if (activity == null) {
            return;
        }
        // API levels 12 through 18 get hide-navigation plus fullscreen. KitKat and later get
        // immersive sticky with a light status bar. Older levels are left unchanged.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Reads through AppUtils' context rather than the one stored by init.
     */
    public static int getColor(int id){
        return ContextCompat.getColor(AppUtils.getContext(),id);
    }

    public static String getGuestName(Context context){
        String str = "游客" + DeviceUtils.getId(context);
        // The prefix is two characters, so at most the first five characters of the device ID are
        // kept. A result of seven or fewer characters is returned whole.
        if (str.length() > 7){
            return str.substring(0,7);
        }
        return str;
    }

    public static Drawable getDrawable(int id){
        return ContextCompat.getDrawable(AppUtils.getContext(), id);
    }

    public static void setSystemUiFlags(Activity activity, int flags){
        View v = activity.getWindow().getDecorView();
        // On API 12 through 18 the flags argument is ignored and visibility is reset to 0. Only
        // KitKat and later apply the given flags.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            v.setSystemUiVisibility(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            v.setSystemUiVisibility(flags);
        }

    }

    /**
     * Set by init. It stays 0 before then, so dp2px2 returns (int) 0.5 = 0.
     */
    public static float density;

    public static int dp2px(float dpValue) {
        final float scale = displayMetrics.density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px2(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth(Activity  activity){
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Queries the default display's metrics on each call instead of using the cached ones.
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int winW = outMetrics.widthPixels;
        int winH = outMetrics.heightPixels;
        return winW;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int winW = outMetrics.widthPixels;
        int winH = outMetrics.heightPixels;
        return winH;
    }
}
