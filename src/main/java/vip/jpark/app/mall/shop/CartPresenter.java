package vip.jpark.app.mall.shop;

import vip.jpark.app.common.base.BaseContract;

/**
 * Marker contract that pairs a cart presenter with CartView. It has no methods.
 */
public interface CartPresenter extends BaseContract.BasePresenter<CartView> {

}
