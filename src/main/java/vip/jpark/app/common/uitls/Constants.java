/*
 * Shared string keys, broadcast action names, preference keys, help category labels and a page
 * size, kept as public static fields and read elsewhere by name.
 */
package vip.jpark.app.common.uitls;

public class Constants {


    public static String MODE_FULL = "full";


    public static String WX_APP_ID = "YOUR_WX_APP_ID";



    public static String CODE_ONE = "1";
    public static String CODE_TWO = "2";


    public static String ACTION_ADD_CART = "action_add_cart";
    public static String VALUE_ADD_CART = "value_add_cart";

    public static String ACTION_WX_SUCCESS = "action_wx_success";
    public static String ACTION_WX_FAIL = "action_wx_fail";


    /**
     * SP_TOKEN_KEY is the config-file key that PreferencesManager.hasToken reads.
     */
    public static String SP_TOKEN_KEY = "sp_token_key";
    public static String SP_JAPRK_TOKEN = "sp_japrk_token";

    public static String SP_VALUE_CART_NUM = "sp_value_cart_num";


    public static int PAGE_SIZE = 20;


    /**
     * The four HELP_TYPE values are Chinese display texts rather than keys, so any comparison
     * against them depends on the exact text; HELP_TYPE_KEY is a plain key string.
     */
    public static String HELP_TYPE_GEM = "宝石问题";
    public static String HELP_TYPE_PAYMENT = "款式问题";
    public static String HELP_TYPE_ORDER = "订单问题";
    public static String HELP_TYPE_LOGISTICS = "物流问题";
    public static String HELP_TYPE_KEY = "help_type";


    public static String COUPON_INFO = "coupon_info";
    public static String COUPON_INFO_FLAG = "coupon_info_flag";
    /** A coupon as JSON, from the coupon lists to the goods page of that coupon. */
    public static String EXTRA_COUPON_JSON = "extra_coupon_json";



    public static String CHANNEL_ID = "channel_id";


    public static boolean enabled = false;

}
