/*
 * Declares the three callbacks that RxObserver reports to: success, error and subscribe.
 */
package vip.jpark.app.net;

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onError(Throwable e);

    void onSubscribe(io.reactivex.disposables.Disposable disposable);
}
