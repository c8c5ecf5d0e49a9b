package vip.jpark.app.common.base;

import android.content.Context;

/**
 * Holds the view between attachView and detachView. BaseActivity and BaseFragment attach it
 * before their init hooks and detach it when destroyed, so mView is null after that.
 */
public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void retry() {
        BasePresenterDefaults.retry(this);
    }

    /**
     * The attached view's context; null once the view is detached.
     */
    public Context getContext() {
        return mView == null ? null : mView.getContext();
    }

    /**
     * Status 0 shows the view's content and 1 its error page, for views with a status view.
     */
    protected void setContentViewStatus() {
        setViewStatus(0);
    }

    protected void setErrorViewStatus() {
        setViewStatus(1);
    }

    private void setViewStatus(int status) {
        if (mView instanceof vip.jpark.app.common.base.status.IStatusView) {
            ((vip.jpark.app.common.base.status.IStatusView) mView).setViewStatus(status);
        } else if (mView instanceof BaseFragment) {
            ((BaseFragment<?>) mView).setViewStatus(status);
        }
    }
}
