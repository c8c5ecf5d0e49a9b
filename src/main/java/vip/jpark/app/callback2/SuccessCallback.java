/*
 * Callback with only a success signal; unlike ResultCallback, it has no error path.
 */
package vip.jpark.app.callback2;

public interface SuccessCallback {

    /**
     * 用于代表操作成功的回调
     */
    void onSuccess();

}
