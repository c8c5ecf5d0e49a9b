/*
 * Launches another installed app, formats durations as colon-separated two-digit fields, converts
 * dp and version strings, and colors a text range. launchShop uses isAppEnabled and launchApp, and
 * launchApp finds its target through getLauncherActivity, all via the application from
 * AppUtils.getApplication(). The three duration formatters share one scheme: walk a table of unit
 * sizes from startIndex to a clamped end index, peel off whole units and zero-pad each.
 */
package vip.jpark.app.common.uitls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.util.List;

public class AppUtils2 {

    public static void launchShop(Activity activity) {
        String pkg = "vip.jpark.app.shop";
        // An installed but disabled app also takes the fallback, which opens a web page for the
        // package in whatever viewer the system picks.
        if (AppUtils2.isAppEnabled(pkg)) {
            AppUtils2.launchApp(pkg);
        } else {
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + pkg);
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(uri);
            activity.startActivity(it);
        }
    }

    /**
     * Return the launcher activity.
     *
     * @param pkg The name of the package.
     * @return the launcher activity
     */
    public static String getLauncherActivity(String pkg) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(pkg);
        PackageManager pm = AppUtils.getApplication().getPackageManager();
        List<ResolveInfo> ris = pm.queryIntentActivities(intent, 0);
        if (ris == null || ris.size() == 0) return "";
        // With several launcher entries the first one returned is used; the empty string means
        // none was found.
        return ris.get(0).activityInfo.name;
    }

    /**
     * Return whether the app is installed and enabled.
     *
     * @param pkg The name of the package.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isAppEnabled(String pkg) {
        PackageManager pm = AppUtils.getApplication().getPackageManager();
        try {
            return pm.getApplicationInfo(pkg, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Launch the application.
     *
     * @param pkg The name of the package.
     */
    public static void launchApp(String pkg) {
        String launcherActivity = getLauncherActivity(pkg);
        if (TextUtils.isEmpty(launcherActivity)) {
            Log.e("AppUtils", "Didn't exist launcher activity.");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(pkg, launcherActivity);
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getApplication().startActivity(intent);
    }

    /**
     * Units below startIndex are never subtracted, so they fold into the first shown field:
     * 90000000 ms (one day and one hour) with startIndex 1 shows 25 hours. formatDaysHms(3720000,
     * 4, 1) yields "01:02:00"; a nonzero last field instead keeps a trailing colon.
     */
    public static String formatDaysHms(long timeMillis, int dhmsMillisIndex, int startIndex) {
        StringBuilder builder = new StringBuilder();
        String[] dhmsStr = new String[]{"天", "小时", "分钟", "秒", "毫秒"};
        int[] dhms = new int[]{24 * 60 * 60 * 1000, 60 * 60 * 1000, 60 * 1000, 1000, 1};

        // startIndex is not clamped; at or above the end index the loop never runs and the result
        // is empty.
        dhmsMillisIndex = Math.min(dhmsMillisIndex, 5);

        for (int i = startIndex; i < dhmsMillisIndex; i++) {
            if (timeMillis >= dhms[i]) {
                long integer = timeMillis / dhms[i];
                timeMillis -= integer * dhms[i];
                if (integer < 10) {
                    builder.append("0").append(integer).append(":");
                } else {
                    builder.append(integer).append(":");
                }
            } else {
                builder.append("00");
                if (i != dhmsMillisIndex - 1) {
                    builder.append(":");
                }
            }
        }
        return builder.toString();
    }

    public static int dpToPx(final Context context, final float dp) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same scheme over hours, minutes, seconds and tenths of a second, where index 3 is one
     * unpadded digit with no colon: 61500 ms with end index 4 and startIndex 1 gives "01:01:5".
     */
    public static String formatHmsMillis(long timeMillis, int dhmsMillisIndex, int startIndex) {
        StringBuilder builder = new StringBuilder();
        String[] dhmsStr = new String[]{"小时", "分钟", "秒", "百毫秒"};
        int[] dhms = new int[]{60 * 60 * 1000, 60 * 1000, 1000, 100};

        dhmsMillisIndex = Math.min(dhmsMillisIndex, dhms.length);

        for (int i = startIndex; i < dhmsMillisIndex; i++) {
            if (timeMillis >= dhms[i]) {
                long integer = timeMillis / dhms[i];
                timeMillis -= integer * dhms[i];
                if (integer < 10) {
                    if (i == 3) {
                        builder.append(integer);
                    } else {
                        builder.append("0").append(integer).append(":");
                    }
                } else {
                    builder.append(integer).append(":");
                }
            } else {
                if (i == 3) {
                    builder.append("0");
                } else {
                    builder.append("00");
                }
                if (i != dhmsMillisIndex - 1) {
                    builder.append(":");
                }
            }
        }
        return builder.toString();
    }

    /**
     * 对TextView设置不同显示效果
     *
     * @param text  需要格式化的文本
     * @param start text起始位置
     * @param end   text结束位置
     * @param color 颜色
     * @return spannable
     */
    public static Spannable colorSpan(String text, int start, int end, int color) {
        Spannable span = new SpannableString(text);
        // setSpan throws IndexOutOfBoundsException when start or end fall outside the text or end
        // precedes start; the exclusive flags keep text later inserted at either edge uncolored.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The versionName of the installed app, from its package info.
     */
    public static String installedVersion() {
        Context context = AppUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null rather than throwing; versionToCode maps null to 0.
            return null;
        }
    }

    /**
     * Packs dotted parts as major*10000 + minor*100 + patch: "1.2.3" gives 10203, "2.5" gives
     * 20500, "3" gives 30000. Later parts are ignored, and codes keep version order only while
     * minor and patch stay below 100. Null or "..", which splits into no parts, gives 0; any
     * non-numeric part, the empty string included, gives -1.
     */
    public static int versionToCode(String version) {
        if (version == null) return 0;
        try {
            int major;
            int minor;
            int patch;
            String[] strings = version.split("\\.");
            if (strings.length >= 3) {
                patch = Integer.parseInt(strings[2]);
                minor = Integer.parseInt(strings[1]);
                major = Integer.parseInt(strings[0]);
                return major * 10000 + minor * 100 + patch;
            } else if (strings.length >= 2) {
                minor = Integer.parseInt(strings[1]);
                major = Integer.parseInt(strings[0]);
                return major * 10000 + minor * 100;
            } else if (strings.length == 1) {
                major = Integer.parseInt(strings[0]);
                return major * 10000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    @SuppressLint("DefaultLocale")
    public static String formatHms(long timeMillis, int dhms, int startIndex) {
        StringBuilder builder = new StringBuilder();
        String[] dhmsStr = new String[]{"小时", "分钟", "秒", "毫秒"};
        int[] dhmsInt = new int[]{60 * 60 * 1000, 60 * 1000, 1000, 1};

        dhms = Math.min(dhms, dhmsInt.length);

        for (int i = startIndex; i < dhms; i++) {
            if (timeMillis >= dhmsInt[i]) {
                long integer = timeMillis / dhmsInt[i];
                timeMillis -= integer * dhmsInt[i];
                if (integer < 10) {
                    builder.append("0").append(integer).append(":");
                } else {
                    builder.append(integer).append(":");
                }
            } else {
                builder.append("00");
                if (i != dhms - 1) {
                    builder.append(":");
                }
            }
        }
        return builder.toString();
    }
}
