/*
 * Keeps one Application, set by init, and serves it as both Application and Context; both getters
 * throw RuntimeException until init has run, so init must come first. It also formats counts into
 * 万 units, with formatCountText parsing text and handing off to formatWan. It checks page-link
 * shapes, builds an instance from a subclass's generic argument, and reads a process name from
 * /proc.
 */
package vip.jpark.app.common.uitls;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;

public class AppUtils {

    private static Application application;
    private static Context appContext;

    public static Application getApplication() {
        if (application == null) throw new RuntimeException("请在 Application 中初始化...");
        return application;
    }


    public static Context getContext() {
        if (appContext == null) throw new RuntimeException("请在 Application 中初始化...");
        return appContext;
    }

    public static String formatCountText(String countText) {
        String formatStr;
        try {
            // Any parse failure, including null or text such as "12a", falls into the catch and
            // yields "0".
            long countNum = Long.valueOf(countText);
            formatStr = formatWan(countNum);
        } catch (Exception e) {
            e.printStackTrace();
            formatStr = "0";
        }

        return formatStr;
    }

    public static void init(Application app) {
        application = app;
        appContext = app;
    }

    public static boolean isPageUrl(String pageUrl) {
        boolean isWebUrl = false;
        // The link needs a custom?id= or system?id= prefix and also a &pageName= part. So
        // "custom?id=7&pageName=home" is true and "custom?id=7" is false; a null pageUrl throws
        // NullPointerException.
        if ((pageUrl.startsWith("custom?id=") || pageUrl.startsWith("system?id=")) && pageUrl.contains("&pageName=")) {
            isWebUrl = true;
        }
        return isWebUrl;
    }


    /**
     * Reads the first type argument of o's direct generic superclass and creates it through its
     * no-arg constructor: for A extends Base<Foo> it returns a new Foo. It returns null when the
     * superclass is not parameterized or instantiation fails, and the cast needs that argument to
     * be a concrete class.
     */
    public static <T> T createGenericInstance(Object o) {
        try {
            // 得到泛型类型
            Type superclass = o.getClass().getGenericSuperclass();
            if (superclass == null) return null;
            Type type = superclass instanceof ParameterizedType ? (ParameterizedType) superclass : null;
            if (type == null) return null;
            Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
            if (types.length == 0) return null;
            Type entityClass = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            Type pagerClass = null;
            if (types.length == 2) {
                pagerClass = ((ParameterizedType) superclass).getActualTypeArguments()[1];
            }
            return ((Class<T>) entityClass).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends its arguments with NUL bytes, which trim strips along with
                // whitespace at the ends; any read error yields null.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Keeps the push alias last set for this device.
     */
    public static void saveAlias(String alias) {
        AppPrefs.getInstance().putString("alias", alias).apply();
    }

    /**
     * LogUtils.info discards its input, so this only returns src unchanged.
     */
    public static String logAlias(String src) {
        LogUtils.info("获取真正的别名:" + src);
        return src;
    }

    public static String formatWan(long number) {
        if (number < 10000) {
            return (number + "");
        }
        // Divides by 10000 to one decimal, rounding half up: 12345 gives "1.2万" and 15550 gives
        // "1.6万". Values below 10000, negatives included, come back as plain digits.
        return new BigDecimal(number).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).toString() + "万";
    }
}
