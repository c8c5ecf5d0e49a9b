/*
 * Presenter contract for order confirmation, tied to OrderConfirmView; it declares nothing else.
 */
package vip.jpark.app.mall.shop;

import vip.jpark.app.common.base.BaseContract;

public interface OrderConfirmPresenter extends BaseContract.BasePresenter<OrderConfirmView> {
}
