package vip.jpark.app.net;

import vip.jpark.app.R;

/**
 * Drawable resource ids used by this module, taken from the generated R.
 */
public final class NetDrawableRes {
    public static final int share_wx_toast = R.drawable.share_wx_toast;
}
