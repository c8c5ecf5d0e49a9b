package vip.jpark.app.home;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutRes {
    public static final int fragment_place_holder = R.layout.fragment_place_holder;
}
