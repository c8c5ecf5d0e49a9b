package vip.jpark.app.mall;

import vip.jpark.app.R;

/**
 * String resource ids used by this module, taken from the generated R.
 */
public final class MallStrings {
    public static final int detail_comment = R.string.detail_comment;
    public static final int live_finish = R.string.live_finish;
}
