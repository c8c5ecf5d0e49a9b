/*
 * Binds the home presenter contract to HomeView and adds no members.
 */
package vip.jpark.app.mall.ui.home;

import vip.jpark.app.common.base.BaseContract;

public interface HomePresenterContract extends BaseContract.BasePresenter<HomeView> {

}
