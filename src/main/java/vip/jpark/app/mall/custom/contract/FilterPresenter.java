/*
 * Filter presenter contract bound to FilterView, adding no methods.
 */
package vip.jpark.app.mall.custom.contract;

import vip.jpark.app.common.base.BaseContract;

public interface FilterPresenter extends BaseContract.BasePresenter<FilterView> {

}
