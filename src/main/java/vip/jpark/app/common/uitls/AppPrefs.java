/*
 * Wraps one private SharedPreferences file, "appCache", behind a lazily built singleton that holds
 * a single shared Editor. init must run before the first getInstance call, because the constructor
 * reads the stored context; calling init later does not rebuild the instance. The put methods only
 * stage values on the shared editor, so callers must commit or apply the returned editor.
 */
package vip.jpark.app.common.uitls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cache
 */
@SuppressWarnings("ALL")
public final class AppPrefs {
    private static Context appContext;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public static void init(Context context) {
        appContext = context;
    }

    @SuppressLint("CommitPrefEdits")
    private AppPrefs() {
        prefs = appContext.getSharedPreferences("appCache", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private static class SingletonHolder {
        private static final AppPrefs instance = new AppPrefs();
    }

    public static AppPrefs getInstance() {
        return SingletonHolder.instance;
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return editor.putString(key, value);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return editor.putLong(key, value);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return editor.putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Returns the empty string, not null, for a missing key.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Committing the shared editor also writes any values staged by earlier put calls that were
     * never committed.
     */
    public boolean remove(String key) {
        return editor.remove(key).commit();
    }

    public void clearAll() {
        editor.clear();
        editor.commit();
    }
}
