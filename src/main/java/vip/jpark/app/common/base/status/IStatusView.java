/*
 * Declares loading and error-view hooks. Every member except setViewStatus defaults to passing
 * itself to StatusViewDefaults, so implementers must supply only setViewStatus.
 */
package vip.jpark.app.common.base.status;

import android.view.View;

public interface IStatusView {

    default View initLoadingView() {
        return StatusViewDefaults.initLoadingView(this);
    }

    default void startLoading() {
        StatusViewDefaults.startLoading(this);
    }

    default void stopLoading() {
        StatusViewDefaults.stopLoading(this);
    }

    default View initErrorView() {
        return StatusViewDefaults.initErrorView(this);
    }

    void setViewStatus(int status);

    default View getErrorView() {
        return StatusViewDefaults.getErrorView(this);
    }

    default void reTry() {
        StatusViewDefaults.reTry(this);
    }

}
