package vip.jpark.app.anim;

import vip.jpark.app.R;

/**
 * Drawable resource ids used by this module, taken from the generated R.
 */
public final class DrawableRes {
    public static final int dialog_member_four = R.drawable.dialog_member_four;
    public static final int dialog_member_one = R.drawable.dialog_member_one;
    public static final int dialog_member_three = R.drawable.dialog_member_three;
    public static final int dialog_member_two = R.drawable.dialog_member_two;
    public static final int live_ic_living = R.drawable.live_ic_living;
}
