package vip.jpark.app.core;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutRes {
    public static final int select_gem_line_item = R.layout.select_gem_line_item;
}
