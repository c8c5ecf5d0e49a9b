/*
 * Loads and cancels O2O orders for O2OOrderView, with both requests keyed by headId. Results
 * arrive through a callback bound to the view's context. A successful cancel only calls
 * onOrderCancelled and does not reload the detail itself.
 */
package vip.jpark.app.user.ui.order.o2o;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.order.O2OOrderItem;

/**
 * 用于O2O订单
 */
public final class O2OOrderPresenterImpl extends BasePresenter<O2OOrderView> implements O2OOrderPresenter {

    public void loadOrderDetail(String headId) {
        RequestBuilder2 builder = RequestBuilder2.get("shop-app-web-api/order/detail");
        builder.setContext(getContext());
        builder.addParam("headId", headId);
        builder.execute(new ContextCallback<O2OOrderItem>(mView.getContext()) {
            @Override
            public void onSuccess(O2OOrderItem bean) {
                // A null detail is ignored, which leaves the view unchanged.
                if (bean!=null) {
                    mView.showOrderDetail(bean);
                }
            }
        });
    }

    public void cancelOrder(String headId) {
        RequestBuilder2 builder = RequestBuilder2.post("shop-app-web-api/order/cancel");
        builder.setContext(getContext());
        builder.asRawJson();
        builder.addParam("headId", headId);
        builder.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object data) {
                // Reacting to the cancel, such as refreshing or closing, is left to the view.
                mView.onOrderCancelled();
            }
        });
    }
}
