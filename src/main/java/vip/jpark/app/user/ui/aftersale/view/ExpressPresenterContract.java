/*
 * Ties the express presenter contract to ExpressCompanyView; it adds no methods.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.common.base.BaseContract;

public interface ExpressPresenterContract extends BaseContract.BasePresenter<ExpressCompanyView> {

}
