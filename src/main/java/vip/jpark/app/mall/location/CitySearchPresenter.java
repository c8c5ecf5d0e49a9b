/*
 * Presenter contract for the city search screen; it adds no methods.
 */
package vip.jpark.app.mall.location;

import vip.jpark.app.common.base.BaseContract;

public interface CitySearchPresenter extends BaseContract.BasePresenter<CitySearchView> {
}
