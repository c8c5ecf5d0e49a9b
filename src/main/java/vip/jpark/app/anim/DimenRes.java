package vip.jpark.app.anim;

import vip.jpark.app.R;

/**
 * Dimension resource ids used by this module, taken from the generated R.
 */
public final class DimenRes {
    public static final int app_dp_12 = R.dimen.app_dp_12;
    public static final int app_dp_300 = R.dimen.app_dp_300;
}
