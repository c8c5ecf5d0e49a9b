/*
 * Presenter contract that binds the service order screen to O2OOrderView.
 */
package vip.jpark.app.mall.o2o;

import vip.jpark.app.common.base.BaseContract;

public interface O2OOrderPresenter extends BaseContract.BasePresenter<O2OOrderView> {

}
