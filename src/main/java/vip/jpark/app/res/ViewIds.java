package vip.jpark.app.res;

import vip.jpark.app.R;

/**
 * View resource ids used by this module, taken from the generated R.
 */
public final class ViewIds {
    public static final int live_app_controller_view = R.id.live_app_controller_view;
    public static final int tvDebug = R.id.tvDebug;
}
