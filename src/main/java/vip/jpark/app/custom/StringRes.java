package vip.jpark.app.custom;

import vip.jpark.app.R;

/**
 * String resource ids used by this module, taken from the generated R.
 */
public final class StringRes {
    public static final int custom_flow = R.string.custom_flow;
    public static final int custom_pic_style_protocol = R.string.custom_pic_style_protocol;
    public static final int custom_service_protocol = R.string.custom_service_protocol;
}
