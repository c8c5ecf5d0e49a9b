package vip.jpark.app.res;

import vip.jpark.app.R;

/**
 * Style resource ids used by this module, taken from the generated R.
 */
public final class StyleRes {
    public static final int BottomDialog = R.style.BottomDialog;
}
