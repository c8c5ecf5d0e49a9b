package vip.jpark.app.image;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutRes {
    public static final int activity_jpark_crop_activity = R.layout.activity_jpark_crop_activity;
}
