/*
 * Contract for the MVP screens. BaseView holds mostly no-op default callbacks and requires
 * getContext and bindToLife; BasePresenter defines how a view is attached, detached and retried.
 */
package vip.jpark.app.common.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseContract {

    interface BaseView {

        @Deprecated
        default void showLoading() {
        }

        @Deprecated
        default void onLoading() {
        }

        @Deprecated
        default void showSuccess() {
        }

        @Deprecated
        <T> LifecycleTransformer<T> bindToLife();

        default void onError() {
        }
        default void onSuccess() {
        }
        @Deprecated
        default void showFaild() {
        }

        Context getContext();
    }


    /**
     * BaseActivity calls attachView in onCreate, detachView in onDestroy and retry from reTry.
     */
    interface BasePresenter<T extends BaseView>{
        void attachView(T view);
        void detachView();
        void retry();
    }
}
