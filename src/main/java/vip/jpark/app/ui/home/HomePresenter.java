/*
 * Presenter contract bound to HomeDataView, adding nothing beyond the base presenter.
 */
package vip.jpark.app.ui.home;

import vip.jpark.app.common.base.BaseContract;

public interface HomePresenter extends BaseContract.BasePresenter<HomeDataView> {

}
