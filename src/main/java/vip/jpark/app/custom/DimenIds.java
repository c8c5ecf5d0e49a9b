package vip.jpark.app.custom;

import vip.jpark.app.R;

/**
 * Dimension resource ids used by this module, taken from the generated R.
 */
public final class DimenIds {
    public static final int app_dp_5 = R.dimen.app_dp_5;
}
