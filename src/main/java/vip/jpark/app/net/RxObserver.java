/*
 * Adapts an RxJava Observer to a ResultCallback. The constructor shows a loading dialog at once
 * when asked to, and onNext and onComplete hide it. onError hides the dialog, turns the failure
 * into toasts, a forced logout or a logout event, then forwards the failure. A
 * NullDataSuccessException becomes onSuccess(null) instead of an error. The context is held only
 * weakly, so dialog steps are skipped once the context is gone. The showLoading and showToast
 * flags gate every dialog and toast call.
 */
package vip.jpark.app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.util.Log;

import io.reactivex.Observer;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

import vip.jpark.app.common.base.BaseApp;
import vip.jpark.app.core.event.ForceLogoutEvent;
import vip.jpark.app.core.event.LogoutEvent;
import vip.jpark.app.common.http.refactor.bean.ApiHttpException;
import vip.jpark.app.common.http.refactor.bean.NullDataSuccessException;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;

public class RxObserver<T> implements Observer<T> {

    private ResultCallback<T> callback;
    /**
     * Weak, so this observer does not keep the context reachable. It stays null when the
     * constructor is given null, which turns off the dialog.
     */
    private WeakReference<Context> contextRef;
    private boolean showLoading = false;
    private boolean showToast = true;
    private String loadingMessage = "";

    public RxObserver(ResultCallback<T> callback, Context context, boolean showLoading, boolean showToast, String loadingMessage) {
        this.callback = callback;
        if (context != null) {
            this.contextRef = new WeakReference<>(context);
        }

        this.showLoading = showLoading;
        this.showToast = showToast;
        this.loadingMessage = loadingMessage;
        // The dialog opens here, before any subscription exists. If this observer is never
        // subscribed, nothing calls hideLoading and the dialog stays open.
        displayLoading();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        if (callback != null) {
            callback.onSubscribe(d);
        }
    }

    /**
     * 下行数据
     */
    @Override
    public void onNext(T t) {
        // Hides on every item, so with several items the dialog closes at the first one and later
        // items call dismiss again.
        hideLoading();
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    /**
     * 请求完成回调
     */
    @Override
    public void onComplete() {
        // Completion is not passed to the callback, which hears only onSubscribe, onSuccess and
        // onError.
        hideLoading();
    }

    /**
     * 请求出错回调
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Counted as a success with no data: no stack trace, no toast and no logout.
        // callback.onSuccess receives null, so success handlers must accept null.
        if (e instanceof NullDataSuccessException) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        if (e != null) {
            e.printStackTrace();
        }
        // Toasts and any logout happen before callback.onError sees the error.
        handleError(e);
        if (callback != null) {
            callback.onError(e);
        }
    }

    private void displayLoading() {
        if (showLoading) {
            if (contextRef != null && contextRef.get() != null) {
                LoadDialog.show(contextRef.get(), loadingMessage);
            }
        }
    }

    private void hideLoading() {
        if (showLoading) {
            if (contextRef != null && contextRef.get() != null) {
                LoadDialog.dismiss(contextRef.get());
            }
        }
    }

    /**
     * Runs in this order: toast, clear the stored config and UserCache, ask AccountService to log
     * out, post ForceLogoutEvent, set BaseApp.close, then open login.
     */
    private void forceLogout() {
        Log.e("dev","登录过期");
        showToast("登录过期");
        SharedPreferences.Editor editor = PreferencesManager.peekInstance().editConfig();
        editor.clear();
        // commit writes synchronously, so the cleared config is stored before the login screen is
        // opened.
        editor.commit();
        UserCache.getInstance().clear();
        DataCache.fetch(AccountService.class, new LoadListener<AccountService>() {
            @Override
            public void onLoaded(AccountService data) {
                data.logout();
            }

            @Override
            public void onMissing() {
                // If DataCache has no AccountService yet, this listener is handed to
                // CallbackUtils.attach instead.
                CallbackUtils.attach(this);
            }
        });
        EventBusUtils.post(new ForceLogoutEvent());
        BaseApp.close = true;
        Navigator.openLogin();
    }

    /**
     * Only posts LogoutEvent. Unlike forceLogout, it shows no toast, clears nothing and opens no
     * screen.
     */
    private void postLogoutEvent() {
        EventBusUtils.post(new LogoutEvent());
    }


    private void showToast(String msg) {
        if (showToast) {
            ToastUtil.show(msg);
        }
    }

    /**
     * Checks exception types in order. Only ApiHttpException and HttpException get specific
     * handling; every other type shows the same network toast. Any exception thrown inside the try
     * is printed and dropped.
     */
    private void handleError(Throwable e) {
        LogUtils.debug(e.toString());
        try {
            if (e instanceof ApiHttpException) {
                ApiHttpException apiException = (ApiHttpException) e;
                // Only codes 65538, 65537 and 65541 lead to an action. Any other code shows no
                // toast and changes nothing.
                if (apiException.getCode() == 65538) {
                    showToast(apiException.getMessage());
                } else if (apiException.getCode() == 65537) {
                    forceLogout();
                } else if (apiException.getCode() == 65541){
                    postLogoutEvent();
                }
            } else if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                logDebug("HttpException -- > code :" + httpException.code() + "  msg: " + httpException.message());
                // string() reads the error body for the log only. A null response or error body
                // throws into the catch below, and both toasts are then skipped.
                String errorBody = httpException.response().errorBody().string();
                // With showToast on, an HTTP error toasts twice. For 404: this message, then 加载失败.
                // For 401: this message, then 登录过期 and a forced logout.
                showToast(httpException.message());
                logDebug("errorBody => " + errorBody);
                handleHttpStatus(httpException.code(), httpException.getMessage());
            } else if (e instanceof SocketTimeoutException) {
                showToast("网络开小差了~");
            } else if (e instanceof JSONException || e instanceof ParseException) {
                showToast("网络开小差了~");
            } else if (e instanceof ConnectException) {
                showToast("网络开小差了~");
            } else {
                showToast("网络开小差了~");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only 401 is handled differently, by forcing a logout. 400, 500, 502 and every other code
     * show the same 加载失败 toast.
     */
    private void handleHttpStatus(int code, String message) {
        switch (code) {
            case 400:
                showToast("加载失败");
                break;
            case 401:
                forceLogout();
                break;
            case 500:
            case 502:
            default:
                showToast("加载失败");
                break;
        }
    }

    /**
     * Logs through LogUtils.info, not LogUtils.debug.
     */
    private void logDebug(String msg) {
        LogUtils.info(msg);
    }
}
