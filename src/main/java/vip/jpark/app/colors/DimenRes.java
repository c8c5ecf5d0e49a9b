package vip.jpark.app.colors;

import vip.jpark.app.R;

/**
 * Dimension resource ids used by this module, taken from the generated R.
 */
public final class DimenRes {
    public static final int app_dp_10 = R.dimen.app_dp_10;
    public static final int app_dp_15 = R.dimen.app_dp_15;
}
