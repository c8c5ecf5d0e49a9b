/*
 * Payment-screen presenter contract bound to PayView, adding no methods of its own.
 */
package vip.jpark.app.pay;

import vip.jpark.app.common.base.BaseContract;

public interface PayPresenter extends BaseContract.BasePresenter<PayView>{
}
