package vip.jpark.app.callback2;

/**
 * Reports an outcome: success, or failure with code and message.
 */
public interface ResultCallback {

    /**
     * 用于代表操作成功的回调
     */
    void onSuccess();

    /**
     * 用于代表操作失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误消息
     */
    void onError(int errorCode, String errorMsg);
}
