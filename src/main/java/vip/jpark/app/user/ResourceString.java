/*
 * Exposes eleven string resource ids from the generated R as constants of this package. Each
 * constant has the same name as its resource and holds its id, so a renamed or removed string in
 * the resources breaks compilation here first.
 */
package vip.jpark.app.user;

import vip.jpark.app.R;

/**
 * String resource ids used by this module, taken from the generated R.
 */
public final class ResourceString {
    public static final int address_empty = R.string.address_empty;
    public static final int cancel_follow_succ = R.string.cancel_follow_succ;
    public static final int capture = R.string.capture;
    public static final int custom_order = R.string.custom_order;
    public static final int customer_service_tel = R.string.customer_service_tel;
    public static final int follow_capture_empty_tips = R.string.follow_capture_empty_tips;
    public static final int had_comment = R.string.had_comment;
    public static final int jpark_wechat = R.string.jpark_wechat;
    public static final int mall_order = R.string.mall_order;
    public static final int un_comment = R.string.un_comment;
    public static final int verify_phone_service_phone = R.string.verify_phone_service_phone;
}
