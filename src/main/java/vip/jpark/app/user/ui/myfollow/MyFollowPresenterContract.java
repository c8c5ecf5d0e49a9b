/*
 * Presenter contract bound to MyFollowViewContract that adds no methods.
 */
package vip.jpark.app.user.ui.myfollow;

import vip.jpark.app.common.base.BaseContract;

public interface MyFollowPresenterContract extends BaseContract.BasePresenter<MyFollowViewContract> {


}
