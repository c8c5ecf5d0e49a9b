/*
 * Each field is set from the same-named entry of R.dimen, so it holds a resource id to pass to
 * calls such as getDimensionPixelSize, not a size in pixels. A dimen removed from R makes this
 * class fail to compile, which points to its uses here.
 */
package vip.jpark.app.mall;

import vip.jpark.app.R;

/**
 * Dimension resource ids used by this module, taken from the generated R.
 */
public final class DimenRes {
    public static final int app_dp_1 = R.dimen.app_dp_1;
    public static final int app_dp_10 = R.dimen.app_dp_10;
    public static final int app_dp_100 = R.dimen.app_dp_100;
    public static final int app_dp_110 = R.dimen.app_dp_110;
    public static final int app_dp_12 = R.dimen.app_dp_12;
    public static final int app_dp_13 = R.dimen.app_dp_13;
    public static final int app_dp_14 = R.dimen.app_dp_14;
    public static final int app_dp_15 = R.dimen.app_dp_15;
    public static final int app_dp_220 = R.dimen.app_dp_220;
    public static final int app_dp_360 = R.dimen.app_dp_360;
    public static final int app_dp_4 = R.dimen.app_dp_4;
    public static final int app_dp_40 = R.dimen.app_dp_40;
    public static final int app_dp_5 = R.dimen.app_dp_5;
    public static final int app_dp_50 = R.dimen.app_dp_50;
    public static final int app_dp_8 = R.dimen.app_dp_8;
}
