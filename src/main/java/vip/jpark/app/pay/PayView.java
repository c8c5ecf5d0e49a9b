/*
 * Payment-screen view contract that receives the loaded Alipay order data.
 */
package vip.jpark.app.pay;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.PayData;

public interface PayView extends BaseContract.BaseView {

    void onPayDataLoaded(PayData data);
}
