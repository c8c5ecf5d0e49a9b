/*
 * Callback that hands a single String result to its caller.
 */
package vip.jpark.app.mall.callback;

public interface StringCallback {


    void onResult(String result);


}
