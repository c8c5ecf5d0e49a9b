/*
 * Drives the mall order detail screen. It loads an order's detail and the user's default shipping
 * address, and runs follow-up actions on the order. Paying a zero tail amount and the
 * cancel/confirm call both finish by calling loadOrderDetail again, so the screen refreshes from
 * the server after each change. Saving the invoice and address only notifies the view through
 * onInvoiceSaved. The detail request is also what switches the page between its content and error
 * states.
 */
package vip.jpark.app.user.ui.order.mall;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

public class MallOrderPresenterImpl extends BasePresenter<MallOrderView> implements MallOrderPresenter {

    /**
     * Reads the token from UserCache and sends it as a query parameter, with the order id under
     * headId. On success the view receives the detail, which may be null, before the page switches
     * to its content state. On error the page switches to its error state.
     */
    public void loadOrderDetail(final String orderId) {
        String token = UserCache.getInstance().getString("token");
        RequestBuilder2 builder = RequestBuilder2.get("shop-mall/order/detial");
        builder.setContext(getContext());
        builder.build();
        builder.enableErrors();
        builder.addParam("headId", orderId);
        builder.addParam("token", token);
        builder.execute(new CallbackBase<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel bean) {
                mView.showOrderDetail(bean);
                setContentViewStatus();
            }

            @Override
            public void onError(Throwable e) {
                setErrorViewStatus();
            }
        });
    }

    /**
     * Posts with no parameters. The first address in the returned list is taken as the default; a
     * null or empty list passes null to the view instead.
     */
    public void loadDefaultAddress() {
        RequestBuilder2 builder = RequestBuilder2.post("shop-app-web-api/user/getUserDefaultShippingAddress");
        builder.setContext(getContext());
        builder.execute(new CallbackBase<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> beanList) {
                if (beanList!=null && !beanList.isEmpty()) {
                    mView.showDefaultAddress(beanList.get(0));
                } else {
                    mView.showDefaultAddress(null);
                }
            }
        });
    }

    /**
     * customizeId is passed straight to loadOrderDetail on success, which sends it as headId to
     * reload the detail.
     */
    public void payZeroTailAmount(String customizeId) {
        RequestBuilder2 builder = RequestBuilder2.get("sshop-app-web-api/customize/payZeroTailAmount");
        builder.setContext(getContext());
        builder.enableErrors();
        builder.addParam("customizeId", customizeId);
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                loadOrderDetail(customizeId);
            }
        });
    }

    /**
     * This one call covers two actions. A non-empty reason is sent as the remark with status "5"
     * and is toasted as a cancel. A null or empty reason sends "4" with no remark and is toasted
     * as confirmed receipt.
     */
    public void cancelOrder(String reason, String orderId, String orderNo) {
        // The body is built by hand as JSON, and every field, status included, is a string.
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(reason)){
            jsonObject.addProperty("status", "5");
            jsonObject.addProperty("remark", reason);
            jsonObject.addProperty("orderId", orderId);
            jsonObject.addProperty("orderNo", orderNo);
        }else {
            jsonObject.addProperty("status", "4");
            jsonObject.addProperty("orderId", orderId);
            jsonObject.addProperty("orderNo", orderNo);
        }

        // The JSON text is sent as a raw application/json request body.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RequestBuilder2 builder = RequestBuilder2.post("shop-mall/order/cancellationOfOrder");
        builder.setContext(getContext());
        builder.build();
        builder.setBody(body);
        builder.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object data) {
                // reason is read again inside the callback, so the toast follows the same branch
                // as the status chosen above: "5" shows the cancel message and "4" shows the
                // receipt message.
                if (!TextUtils.isEmpty(reason)){
                    ToastUtil.show("取消订单成功");

                }else {

                    ToastUtil.show("您已确认收货");
                }
                // Refreshes with orderId rather than orderNo, because loadOrderDetail sends its
                // argument as headId.
                loadOrderDetail(orderId);
            }
        });
    }

    /**
     * Posts the order id and the chosen address id. Only success is handled here, by telling the
     * view the invoice and address were saved.
     */
    public void saveInvoiceAndAddress(String id, String addressId) {
        RequestBuilder2 builder = RequestBuilder2.post("shop-app-web-api/order/saveInvoiceAndAddress");
        builder.setContext(getContext());
        builder.enableErrors();
        builder.addParam("id", id);
        builder.addParam("addressId", addressId);
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onInvoiceSaved();
            }
        });
    }
}
