package vip.jpark.app.user.ui.order.o2o;

import vip.jpark.app.common.base.BaseContract;

/**
 * 用于O2O订单
 */
public interface O2OOrderPresenter extends BaseContract.BasePresenter<O2OOrderView> {
}
