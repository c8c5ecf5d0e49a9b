package vip.jpark.app.pay;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class PayLayouts {
    public static final int activity_mall_select_pay = R.layout.activity_mall_select_pay;
}
