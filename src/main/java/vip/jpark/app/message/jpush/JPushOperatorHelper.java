/*
 * Logs the outcome of JPush tag and mobile-number calls. Each public handler passes a fixed action
 * label and the message to log, which picks the success or failure form by the message's error
 * code. One shared instance is created eagerly and obtained through getInstance.
 */
package vip.jpark.app.message.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import vip.jpark.app.common.uitls.LogUtils;

/**
 * Receives the results of JPush tag and mobile-number operations from MyJPushMessageReceiver and
 * logs whether each succeeded (error code 0) or failed.
 */
public class JPushOperatorHelper {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final JPushOperatorHelper INSTANCE = new JPushOperatorHelper();

    private JPushOperatorHelper() {
    }

    public static JPushOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleTagResult(Context context, JPushMessage jPushMessage) {
        log("设置标签", jPushMessage);
    }

    public void handleCheckTagResult(Context context, JPushMessage jPushMessage) {
        log("查询标签绑定状态", jPushMessage);
    }

    public void handleMobileNumberResult(Context context, JPushMessage jPushMessage) {
        log("设置手机号", jPushMessage);
    }

    private void log(String action, JPushMessage jPushMessage) {
        // Both branches log at info level; the failure line adds the numeric code before the
        // message.
        if (jPushMessage.getErrorCode() == 0) {
            LogUtils.info(action + "成功: " + jPushMessage);
        } else {
            LogUtils.info(action + "失败, code=" + jPushMessage.getErrorCode() + ": " + jPushMessage);
        }
    }
}
