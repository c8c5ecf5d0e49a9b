package vip.jpark.app.common.base.status;

import android.view.View;

/**
 * Contract for views with loading, error and retry states. setViewStatus takes an int status code.
 */
public interface IStatusView {

    View initLoadingView();

    void startLoading();

    void stopLoading();

    View initErrorView();

    void setViewStatus(int status);

    View getErrorView();

    void reTry();

}
