package vip.jpark.app.live;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LiveLayouts {
    public static final int live_empty_layout = R.layout.live_empty_layout;
}
