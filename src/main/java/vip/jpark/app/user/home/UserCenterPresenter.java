/*
 * Declares the presenter contract for the user center screen, bound to UserCenterView.
 */
package vip.jpark.app.user.home;

import vip.jpark.app.common.base.BaseContract;

public interface UserCenterPresenter extends BaseContract.BasePresenter<UserCenterView> {

}
