/*
 * View contract for mall order detail: it receives the loaded order, the default address or null,
 * and a signal that the invoice was saved.
 */
package vip.jpark.app.user.ui.order.mall;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.OrderDetailModel;

public interface MallOrderView extends BaseContract.BaseView {

    void showOrderDetail(OrderDetailModel info);
    void onInvoiceSaved();
    void showDefaultAddress(AddressListInfo info);

}
