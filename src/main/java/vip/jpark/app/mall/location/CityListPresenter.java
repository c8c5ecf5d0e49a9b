/*
 * Presenter contract for the city list screen; it adds nothing to the base presenter.
 */
package vip.jpark.app.mall.location;

import vip.jpark.app.common.base.BaseContract;

public interface CityListPresenter extends BaseContract.BasePresenter<CityListView> { }
