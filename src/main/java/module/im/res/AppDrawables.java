package module.im.res;

import vip.jpark.app.R;

/**
 * Mipmap image resource ids used by this module, taken from the generated R.
 */
public final class AppDrawables {
    public static final int ic_launcher = R.mipmap.ic_launcher;
}
