package vip.jpark.app.common.uitls;

import android.content.Context;

/**
 * Actions of the title bar images shared by several screens.
 */
public final class TitleBarActionUtils {

    private TitleBarActionUtils() {
    }

    /**
     * The second right image is the customer service entrance.
     */
    public static void onRightTwoClick(Context context) {
        CustomerServiceUtils.openCustomerService(context);
    }
}
