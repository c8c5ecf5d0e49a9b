/*
 * Three callbacks with no arguments that mark the start, success and error of an operation.
 */
package vip.jpark.app.live.callback;

public interface ResultCallback {
    void onStart();
    void onSuccess();
    void onError();
}
