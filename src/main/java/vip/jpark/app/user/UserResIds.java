/*
 * Holds two int resource ids; the one assigned in the static block is not a compile-time constant.
 */
package vip.jpark.app.user;

public final class UserResIds {
    public static final int set_user_info_one;
    public static final int ysf_dialog_items_queue = 2130903045;

    static {
        set_user_info_one = 2130903044;
    }
}
