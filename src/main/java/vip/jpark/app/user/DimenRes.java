package vip.jpark.app.user;

import vip.jpark.app.R;

/**
 * Dimension resource ids used by this module, taken from the generated R.
 */
public final class DimenRes {
    public static final int app_dp_1 = R.dimen.app_dp_1;
    public static final int app_dp_10 = R.dimen.app_dp_10;
    public static final int app_dp_15 = R.dimen.app_dp_15;
    public static final int app_dp_5 = R.dimen.app_dp_5;
}
