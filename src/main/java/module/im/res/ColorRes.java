package module.im.res;

import vip.jpark.app.R;

/**
 * Colour resource ids used by this module, taken from the generated R.
 */
public final class ColorRes {
    public static final int primary = R.color.primary;
}
