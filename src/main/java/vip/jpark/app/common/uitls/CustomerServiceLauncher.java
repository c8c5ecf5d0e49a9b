package vip.jpark.app.common.uitls;

import android.content.Context;

/**
 * 客服入口工具类
 */
public class CustomerServiceLauncher {

    /**
     * 打开客服聊天界面
     * 
     * @param context 上下文
     */
    public static void openCustomerService(Context context) {
        // 直接调用CustomerServiceUtils中的方法
        CustomerServiceUtils.openCustomerService(context);
    }
}
