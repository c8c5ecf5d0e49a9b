package vip.jpark.app.net;

/**
 * Both hooks are empty, so CallbackBase subclasses drop subscribe and error events unless they
 * override them.
 */
public final class CallbackDispatcher {

    // Default subscribe handling for CallbackBase: does nothing.
    public static void dispatchSubscribe(ResultCallback callback, io.reactivex.disposables.Disposable disposable) {
    }

    // Default error handling for CallbackBase: does nothing.
    public static void dispatchError(ResultCallback callback, Throwable throwable) {
    }
}
