/*
 * Receives an order detail from a network request. When the result is non-null, it is passed with
 * the stored goods id to JSInterface.openAfterSale. A null result does nothing.
 */
package vip.jpark.app.baseui.ui.webview;

import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.net.CallbackBase;

class OrderDetailCallback extends CallbackBase<OrderDetailModel> {
    final String goodsId;
    final JSInterface jsInterface;

    OrderDetailCallback(JSInterface jsInterface, String goodsId) {
        this.jsInterface = jsInterface;
        this.goodsId = goodsId;
    }

    @Override
    public void onSuccess(OrderDetailModel orderDetailModel) {
        if (orderDetailModel != null) {
            this.jsInterface.openAfterSale(orderDetailModel, this.goodsId);
        }
    }
}
