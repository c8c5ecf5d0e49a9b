/*
 * Presenter contract tying the login presenter to LoginView.
 */
package vip.jpark.app.login;

import vip.jpark.app.common.base.BaseContract;

public interface LoginContract extends BaseContract.BasePresenter<LoginView> {
}
