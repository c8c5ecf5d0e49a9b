/*
 * Implements ResultCallback's onSubscribe and onError by handing both to CallbackDispatcher, and
 * leaves onSuccess to subclasses.
 */
package vip.jpark.app.net;

public abstract class CallbackBase<T> implements ResultCallback<T> {

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        CallbackDispatcher.dispatchSubscribe(this, disposable);
    }

    @Override
    public void onError(Throwable e) {
        CallbackDispatcher.dispatchError(this, e);
    }
}
