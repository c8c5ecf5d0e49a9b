/*
 * Reads the per-account "ignore messages" flag that ImManager's filter checks for every incoming
 * message.
 */
package vip.jpark.im.setup.settings;

import android.content.Context;
import android.content.SharedPreferences;

import vip.jpark.im.setup.ImSession;

public class MsgIgnoreSettings {

    private static final String KEY_MSG_IGNORE = "KEY_MSG_IGNORE";

    public static boolean isMsgIgnored() {
        return getBoolean(KEY_MSG_IGNORE, false);
    }

    /**
     * One preferences file per account, named "Demo." plus the account. Before setAccount the name
     * ends in "null", and ImSession.init must already have run.
     */
    static SharedPreferences getPrefs() {
        return ImSession.getContext().getSharedPreferences("Demo." + ImSession.getAccount(), Context.MODE_PRIVATE);
    }

    /**
     * A missing key returns the given default, which is false for the ignore flag.
     */
    private static boolean getBoolean(String key, boolean value) {
        SharedPreferences preferences = getPrefs();
        return preferences.getBoolean(key, value);
    }
}
