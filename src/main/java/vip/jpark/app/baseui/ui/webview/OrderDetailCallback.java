package vip.jpark.app.baseui.ui.webview;

import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.net.CallbackBase;

class OrderDetailCallback extends CallbackBase<OrderDetailModel> {
    final String orderId;
    final JSInterface jsInterface;

    OrderDetailCallback(JSInterface jsInterface, String orderId) {
        this.jsInterface = jsInterface;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(OrderDetailModel orderDetailModel) {
        if (orderDetailModel != null) {
            this.jsInterface.openAfterSale(orderDetailModel, this.orderId);
        }
    }
}
