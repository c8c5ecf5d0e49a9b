/*
 * A lazily created singleton over two private SharedPreferences files, "jpark_config" and
 * "jpark_persistent". Getters with a persistent flag use it to pick the file, and the overloads
 * without it read the config file. Writes go through the returned editors, which the caller must
 * apply or commit.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    private static PreferencesManager instance;

    private SharedPreferences configPrefs;
    private SharedPreferences persistentPrefs;

    private PreferencesManager(Context context) {
        configPrefs = context.getSharedPreferences("jpark_config", Context.MODE_PRIVATE);
        persistentPrefs = context.getSharedPreferences("jpark_persistent", Context.MODE_PRIVATE);
    }

    public static PreferencesManager getInstance(Context context) {
        // Only the first caller's context is used; once the instance exists, later contexts are
        // ignored.
        if (instance == null) {
            instance =  new PreferencesManager(context);
        }

        return instance;
    }


    /**
     * Returns null until getInstance has run once.
     */
    public static PreferencesManager peekInstance() {
        return instance;
    }

    public SharedPreferences.Editor editPersistent() {
        return persistentPrefs.edit();
    }

    public boolean hasToken() {
        // Reads the config file: an absent key gives false, while any stored value, even an empty
        // string, gives true.
        return getString(Constants.SP_TOKEN_KEY, null) != null;
    }


    public SharedPreferences.Editor editConfig() {
        return configPrefs.edit();
    }

    public int getInt(String key, int defaultValue, boolean persistent) {
        SharedPreferences prefs;

        if (persistent) {
            prefs = persistentPrefs;
        } else {
            prefs = configPrefs;
        }

        return prefs.getInt(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getInt(key, defaultValue, false);
    }

    public boolean getBoolean(String key, boolean defaultValue, boolean persistent) {
        SharedPreferences prefs;

        if (persistent) {
            prefs = persistentPrefs;
        } else {
            prefs = configPrefs;
        }

        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue, boolean persistent) {
        SharedPreferences prefs;

        if (persistent) {
            prefs = persistentPrefs;
        } else {
            prefs = configPrefs;
        }

        return prefs.getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getString(key, defaultValue, false);
    }

}
