/*
 * Reads the ro.build.display.id system property by calling the hidden
 * android.os.SystemProperties.get through reflection, and reports a Flyme build when that value
 * contains "flyme" in any letter case.
 */
package vip.jpark.app.live.utils.device;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FlymeUtils {
    public static boolean isFlyme() {
        String displayId = getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(displayId)) {
            return false;
        }
        // The first check matches only lower-case text. The second lower-cases the value first, so
        // a value such as "Flyme 8" is matched only by the second check.
        return displayId.contains("flyme") || displayId.toLowerCase().contains("flyme");
    }

    /**
     * 获得系统属性
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value = null;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored. Passing the Class object
            // works as well as null would.
            value = (String) mtd.invoke(clz, propName, defaultValue);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (IllegalArgumentException e) {
        } catch (InvocationTargetException e) {
        }
        // This is null when any reflective step throws. isFlyme treats null the same as an empty
        // value, through TextUtils.isEmpty.
        return value;
    }
}
