/*
 * Loads the data for order confirmation and submits orders. The loaders fetch the default address,
 * invoice, J-money amount, coupons, delivery methods and custom goods, and each one pushes a
 * non-null result to the OrderConfirmView. The submissions use the buy-now, cart-submit and
 * 3D-order endpoints. The buy-now and cart submissions build a JSON body from their arguments plus
 * state set beforehand through the setters (source page type, source page and SKU activity info).
 * Every successful submission goes to handleOrderResult. That method posts an
 * OrderSubmitSuccessEvent, then opens the pay-success page for a zero amount or asks the view to
 * show the payment step.
 */
package vip.jpark.app.mall.order.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.CouponRedModel;
import vip.jpark.app.common.bean.mall.CustomGoodModel;
import vip.jpark.app.common.bean.mall.DeliveryModel;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.JMoneyModel;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.bean.NowBuyModel;
import vip.jpark.app.core.event.OrderSubmitSuccessEvent;
import vip.jpark.app.mall.shop.OrderConfirmPresenter;
import vip.jpark.app.mall.shop.OrderConfirmView;

public class OrderPresenter extends BasePresenter<OrderConfirmView> implements OrderConfirmPresenter {
    /**
     * Sent as orderSourcePageType only when greater than zero, so the default of 0 leaves it out.
     */
    private int sourcePageType;
    private String orderSourcePage;
    /**
     * Sent as skuIdActivityInfo by submitOrder only when it is non-null and non-empty. buyNow does
     * not send it.
     */
    private JsonArray skuActivityInfo;
    public int payType;
    public int sourceType;

    public void setSourcePageType(int sourcePageType) {
        this.sourcePageType = sourcePageType;
    }

    /**
     * A null argument is ignored and keeps any earlier value. A blank value is stored, but is
     * later left out of the request body.
     */
    public void setOrderSourcePage(String sourcePage) {
        if (sourcePage == null) {
            return;
        }
        this.orderSourcePage = sourcePage;
    }

    public void setSkuActivityInfo(JsonArray activityInfo) {
        this.skuActivityInfo = activityInfo;
    }

    /**
     * Posts for the user's default shipping address. It shows the first entry of the returned
     * list, or shows null when the list is missing or empty.
     */
    public void loadDefaultAddress(final Long addressId) {
        final RequestBuilder2 request = RequestBuilder2.post("jf-jpark-app-web-api/user/getUserDefaultShippingAddress");
        request.setContext(getContext());
        request.execute(new CallbackBase<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> data) {
                if (data != null && !data.isEmpty()) {
                    mView.showAddress(data.get(0));
                } else {
                    mView.showAddress(null);
                }

            }
        });
    }

    /**
     * Places a single-item buy-now order: it builds a JSON body, posts it to the buy-now endpoint,
     * and sends a non-null result to handleOrderResult or calls showFaild on error. These fields
     * are added only when they are non-zero or non-blank: addressId, activityId, periodsNo,
     * expressMethodId, invoiceId, groupNo and customizedId. All other fields are always sent.
     */
    public void buyNow(CouponItem coupon, String orderNote, Long actId, int number, int actType, Long skuId, String propsel, String periodsNo, Long
            addressId, String serviceTimestamp, int shipmentType, String invoiceId, int activityId, String groupNo,
                       int activityType, String deductibleAmount, String signkey, String rsaRoomId, String expressMethodId, String customizedId) {

        final RequestBuilder2 request;
        JsonObject jsonObject = new JsonObject();
        if (coupon != null) {

            // A coupon of type -1 is sent as userRedPacketId and any other type as couponNo, so
            // only one of the two keys appears when a coupon is given.
            if (coupon.type == -1) {
                jsonObject.addProperty("userRedPacketId", coupon.couponNo);
            } else {
                jsonObject.addProperty("couponNo", coupon.couponNo);
            }
        }
        jsonObject.addProperty("actId", actId);
        jsonObject.addProperty("orderNote", orderNote);
        jsonObject.addProperty("num", number);
        jsonObject.addProperty("actType", actType);
        jsonObject.addProperty("skuId", skuId);
        jsonObject.addProperty("propsel", propsel);
        jsonObject.addProperty("orderSource", "android");//固定android
        // addressId is unboxed and compared with 0, so a value of 0 leaves the key out.
        if (addressId != 0) {
            jsonObject.addProperty("addressId", addressId);
        }
        if (StringUtils.isNotBlank(periodsNo)) {
            jsonObject.addProperty("periodsNo", periodsNo);
        }
        if (StringUtils.isNotBlank(expressMethodId)) {
            jsonObject.addProperty("expressMethodId", expressMethodId);
        }
        // The token from UserCache goes into the body of every order submission.
        jsonObject.addProperty("jpToken", UserCache.getInstance().getToken());
        jsonObject.addProperty("activityType", activityType);
        jsonObject.addProperty("deductibleAmount", deductibleAmount);
        jsonObject.addProperty("serviceTime", serviceTimestamp);
        jsonObject.addProperty("expressType", shipmentType);
        if (StringUtils.isNotBlank(invoiceId)) {
            jsonObject.addProperty("invoiceId", invoiceId);
        }
        if (activityId != 0) {
            jsonObject.addProperty("activityId", activityId);
        }

        jsonObject.addProperty("key", signkey);
        jsonObject.addProperty("roomId", rsaRoomId);
        if (StringUtils.isNotBlank(groupNo)) {
            jsonObject.addProperty("groupNo", groupNo);
        }
        if (StringUtils.isNotBlank(customizedId)) {
            jsonObject.addProperty("customizedId", customizedId);
        }
        if (sourcePageType > 0) {
            jsonObject.addProperty("orderSourcePageType", sourcePageType);
        }
        if (StringUtils.isNotBlank(orderSourcePage)) {
            jsonObject.addProperty("orderSourcePage", orderSourcePage);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        request = RequestBuilder2.post("jf-jpark-mall/order/buynow");
        request.setContext(getContext());
        request.setBody(body);
        request.build();
        request.execute(new ContextCallback<NowBuyModel>(mView.getContext()) {
            @Override
            public void onSuccess(NowBuyModel data) {
                if (data != null) {
                    handleOrderResult(data);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.showFaild();
            }
        });
    }

    /**
     * Submits an order from cart ids, from a list of goods, or with a gift. It builds the JSON
     * body from its arguments and the stored source fields, picks the endpoint by the goods and
     * gift flags, and handles the result the same way buyNow does.
     */
    public void submitOrder(CouponItem coupon, String cartId, Long addressId, String serviceTimestamp,
                            int shipmentType, String invoiceId, String deductibleAmount, String signkey,
                            String expressMethodId, String tailorContent, String tailorNumberId, JsonArray commGoodsId,
                            String orderNote, String custType, boolean hasGiveGift, String tmallRecommended) {

        JsonObject jsonObject = new JsonObject();
        // A comma-separated cart id string such as "11,12" becomes the string array ["11","12"]
        // under cartIds. A blank string sends no cartIds.
        if (StringUtils.isNotBlank(cartId)) {
            JsonArray jsonArray = new JsonArray();
            String[] cartArray = cartId.split(",");
            for (int i = 0; i < cartArray.length; i++) {
                jsonArray.add(cartArray[i]);
            }
            jsonObject.add("cartIds", jsonArray);
        }
        if (coupon != null) {
            if (coupon.type == -1) {
                jsonObject.addProperty("userRedPacketId", coupon.couponNo);
            } else {
                jsonObject.addProperty("couponNo", coupon.couponNo);
            }
        }
        // Unlike in buyNow, addressId is always sent here.
        jsonObject.addProperty("addressId", addressId);

        jsonObject.addProperty("jpToken", UserCache.getInstance().getToken());
        jsonObject.addProperty("serviceTime", serviceTimestamp);
        jsonObject.addProperty("orderSource", "android");//固定android
        jsonObject.addProperty("expressType", shipmentType);
        jsonObject.addProperty("deductibleAmount", deductibleAmount);
        jsonObject.addProperty("key", signkey);
        if (StringUtils.isNotBlank(expressMethodId)) {
            jsonObject.addProperty("expressMethodId", expressMethodId);
        }
        if (StringUtils.isNotBlank(orderNote)) {
            jsonObject.addProperty("orderNote", orderNote);
        }
        if (StringUtils.isNotBlank(invoiceId)) {
            jsonObject.addProperty("invoiceId", invoiceId);
        }
        if (StringUtils.isNotBlank(tailorContent)) {
            jsonObject.addProperty("customizedInfo", tailorContent);
        }
        // commGoodsId is passed through as skuIds only when it has elements. The same check also
        // picks the endpoint below.
        if (commGoodsId != null && commGoodsId.size() > 0) {
            jsonObject.add("skuIds", commGoodsId);
        }
        if (StringUtils.isNotBlank(tailorNumberId)) {

            jsonObject.addProperty("customizedId", tailorNumberId);
        }
        if (StringUtils.isNotBlank(custType)) {
            jsonObject.addProperty("custType", custType);
        }
        // giveBuy is always present, whether true or false.
        jsonObject.addProperty("giveBuy", hasGiveGift);

        if (sourcePageType > 0) {
            jsonObject.addProperty("orderSourcePageType", sourcePageType);
        }
        if (StringUtils.isNotBlank(orderSourcePage)) {
            jsonObject.addProperty("orderSourcePage", orderSourcePage);
        }
        // Each comma-separated part must parse as an int: "5,9" becomes [5,9] under
        // recommendSkuIds. A part with a space or a letter makes Integer.parseInt throw
        // NumberFormatException before any request is sent.
        if (StringUtils.isNotBlank(tmallRecommended)) {
            JsonArray tmallRecommendedArr = new JsonArray();
            String[] paramsArr = tmallRecommended.split(",");

            for (String param : paramsArr) {
                tmallRecommendedArr.add(Integer.parseInt(param));
            }
            jsonObject.add("recommendSkuIds", tmallRecommendedArr);
        }

        if (skuActivityInfo != null && skuActivityInfo.size() > 0) {
            jsonObject.add("skuIdActivityInfo", skuActivityInfo);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        String url;
        // Orders with extra goods or a gift go to the multiple-goods endpoint, and all others go
        // to the plain submit endpoint. For example, submitOrderDefault passes null goods and
        // false, so it always ends up at submitorder.
        if ((commGoodsId != null && commGoodsId.size() > 0) || hasGiveGift) {
            url = "jf-jpark-mall/order/submitOrderMultipleGoods";
        } else {
            url = "jf-jpark-mall/order/submitorder";
        }

        RequestBuilder2 orderRequest = RequestBuilder2.post(url);

        orderRequest.setContext(getContext());
        orderRequest.build();
        orderRequest.setBody(body);
        orderRequest.execute(new ContextCallback<NowBuyModel>(mView.getContext()) {
            @Override
            public void onSuccess(NowBuyModel data) {
                if (data != null) {
                    handleOrderResult(data);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.showFaild();
            }
        });

    }

    /**
     * Receives every non-null result from buyNow, submitOrder and create3DOrder.
     */
    public void handleOrderResult(NowBuyModel data) {

        // The event is posted before the amount check, so listeners hear of every created order,
        // whether or not payment follows.
        EventBusUtils.post(new OrderSubmitSuccessEvent());
        // amount is parsed as a decimal string, and compareTo ignores scale, so "0", "0.0" and
        // "0.00" all count as zero. A non-numeric amount makes the BigDecimal constructor throw
        // NumberFormatException.
        if (new BigDecimal(data.amount).compareTo(new BigDecimal(0)) == 0) {
            // A zero-amount order skips payment. The bundle carries the amount, a fixed pay-type
            // label, order type -1 and the order id to the pay-success route.
            Bundle bundle = new Bundle();
            bundle.putString("flag_total_price", data.amount);
            bundle.putString("flag_pay_type", "0元支付");
            bundle.putInt("flag_order_type", -1);
            bundle.putString("order_id", data.orderId);
            Navigator.navigate("/module_mall/pay_succ", bundle);
        } else {
            // Any non-zero amount, negative ones included, goes to the view to continue with
            // payment.
            mView.showNowBuy(data);
        }
    }

    /**
     * Cart checkout with no custom goods. The empty strings are blank and are dropped from the
     * body, and the null goods and false gift mean no skuIds and giveBuy false.
     */
    public void submitOrderDefault(CouponItem coupon, String cartId, Long addressId, String serviceTimestamp,
                                   int shipmentType, String invoiceId, String deductibleAmount, String signkey,
                                   String expressMethodId, String orderNote, String tmallRecommended) {
        submitOrder(coupon, cartId, addressId, serviceTimestamp, shipmentType, invoiceId, deductibleAmount,
                signkey, expressMethodId, "", "", null, orderNote, "", false, tmallRecommended);

    }

    /**
     * Fetches the default invoice and shows it only when one comes back. A null result leaves the
     * view unchanged.
     */
    public void loadInvoiceDefault() {
        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/invoice/queryDefault");
        request.setContext(getContext());
        request.execute(new CallbackBase<InvoiceModelItem>() {
            @Override
            public void onSuccess(InvoiceModelItem data) {
                if (data != null) {
                    mView.showInvoice(data);
                }
            }
        });
    }

    /**
     * Queries J-money for an order total. The total is supplied both under the key of the
     * {orderTotalMoney} placeholder in the URL and as a request parameter. The goods-id array
     * becomes the body only when it is non-null, and a non-null result goes to showJMoney.
     */
    public void loadJAmount(String orderMoney, int accountMargin, int number, JsonArray snsGoodsId) {

        final RequestBuilder2 request = RequestBuilder2.post("jf-jpark-app-web-api/user/getJAmonntAndCheck?orderTotalMoney={orderTotalMoney}");
        request.addHeader("orderTotalMoney", orderMoney);
        if (snsGoodsId != null) {
            request.setBodyAny(snsGoodsId);
        }
        request.addParam("orderTotalMoney", orderMoney);

        request.setContext(getContext());
        request.execute(new CallbackBase<JMoneyModel>() {
            @Override
            public void onSuccess(JMoneyModel data) {
                if (data != null) {
                    mView.showJMoney(data);
                }
            }
        });
    }

    /**
     * The caller-built map is used as the request body as it is, and a non-null result goes to
     * showCoupon.
     */
    public void loadCoupons(Map<String, Object> params) {
        final RequestBuilder2 request = RequestBuilder2.post("jf-jpark-app-web-api/confirmOrder/listDiscountsByGoodsIds");
        request.setContext(getContext());
        request.setBodyAny(params);
        request.execute(new CallbackBase<CouponRedModel>() {
            @Override
            public void onSuccess(CouponRedModel data) {
                if (data != null) {
                    mView.showCoupon(data);
                }
            }
        });
    }

    /**
     * Requests delivery methods for the given goods and address. status is fixed to "1", and free
     * carries the hasCustomFeature integer as text.
     */
    public void loadDeliveryMethods(ArrayList<Long> goodsIdList, String addressId, int hasCustomFeature) {
        // This early return also guards the substring below, which would get an end index of -1
        // for an empty list.
        if (goodsIdList == null || goodsIdList.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (Long id : goodsIdList) {
            builder.append(id).append(",");
        }
        // Drops the trailing comma: ids 3 and 7 build "3,7," and end up as "3,7".
        String goodsIdStr = builder.substring(0, builder.length() - 1);

        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("goodsIds", goodsIdStr);
        params.put("addressId", addressId);
        params.put("free", String.valueOf(hasCustomFeature));
        final RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/deliveryMethod/findList");
        request.setContext(getContext());
        request.setBodyAny(params);
        request.execute(new CallbackBase<List<DeliveryModel>>() {
            @Override
            public void onSuccess(List<DeliveryModel> data) {
                if (data != null) {
                    mView.showDeliveryList(data);
                }
            }
        });
    }

    /**
     * Loads the custom goods for one id, turns each entry into a CartOrderModel row, and shows the
     * rows with their summed price. An error calls the view's onError.
     */
    public void loadCustomGoods(String goodsId) {
        RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/getCustomGoods/{id}");
        requestBuilder2.setContext(getContext());
        requestBuilder2.addHeader("id", goodsId);
        requestBuilder2.enableErrors();
        requestBuilder2.execute(new CallbackBase<List<CustomGoodModel>>() {
            @Override
            public void onSuccess(List<CustomGoodModel> data) {
                // This callback checks the view for null. When the view or the data is null,
                // nothing is shown.
                if (mView != null && data != null) {
                    List<CartOrderModel> models = new ArrayList<>();
                    BigDecimal totalValue = BigDecimal.ZERO;
                    for (CustomGoodModel item : data) {
                        CartOrderModel cartOrderModel = new CartOrderModel();
                        // Prices arrive in hundredths and are scaled to two decimals with half-up
                        // rounding: a reference price of 12345 becomes 123.45, and 5 becomes 0.05.
                        BigDecimal p = new BigDecimal(item.getRetailReferencePrice()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                        cartOrderModel.setid = 0L;
                        // Solutions 2, 3 and 4 show the style picture, and any other value uses
                        // the plain picture.
                        if (item.getCustomSolution() == 2 || item.getCustomSolution() == 3 || item.getCustomSolution() == 4) {
                            cartOrderModel.goodsUrl = item.getStylePicture();
                        } else {
                            cartOrderModel.goodsUrl = item.getPicture();
                        }
                        cartOrderModel.goodsName = item.getGoodsName();
                        cartOrderModel.payPoint = 0;
                        cartOrderModel.addnum = 1;
                        // Each row is a single item with no points, no activity and no SKU id. id
                        // and goodsId both hold the goods id.
                        cartOrderModel.id = item.getGoodsId();
                        cartOrderModel.goodsId = item.getGoodsId();
                        cartOrderModel.actId = 0L;
                        cartOrderModel.skuId = 0L;
                        cartOrderModel.propsel = item.getSkuName();
                        cartOrderModel.labelPrice = p.toString();
                        cartOrderModel.remark = (item.getRemark() == null) ? "" : item.getRemark();
                        // Solutions 2 and 4 use the lettering pattern as the specification text.
                        // Solution 3 and all others use the attribute, with null turned into an
                        // empty string.
                        if (item.getCustomSolution() == 2 || item.getCustomSolution() == 4) {
                            cartOrderModel.setSpecificationName(item.getLetteringPatternInfo());
                        } else {
                            cartOrderModel.setSpecificationName(item.getAttr() == null ? "" : item.getAttr());
                        }
                        cartOrderModel.setMainStoneStr(item.getMainStoneStr());
                        models.add(cartOrderModel);
                        // The total adds up the rounded prices, so items of 12345 and 5 give
                        // 123.50.
                        totalValue = totalValue.add(p);

                    }
                    // The first argument is null, and the total is sent as a plain decimal string.
                    mView.showOrderInfo(null, models, totalValue.toString());

                } else {
                    BaseContract.BaseView view = mView;
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.onError();
            }
        });

    }

    /**
     * Creates a 3D order whose values are sent as request parameters instead of a JSON body. A
     * non-null result is handled like the other submissions.
     */
    public void create3DOrder(String invoiceId, String addressId, String expressMethodId, String customizedId) {
        Log.d("TAG--", "invoiceId== " + invoiceId + "addressId=" + addressId + "expressMethodId==" + expressMethodId + "customizedId==" + customizedId);

        RequestBuilder2 request = RequestBuilder2.post("jf-jpark-mall/order/create3DOrder");
        request.setContext(getContext());
        request.build();
        // A blank invoice id is sent as "0". The other values are sent as given.
        request.addParam("invoiceId", StringUtils.isBlank(invoiceId) ? "0" : invoiceId);
        request.addParam("addressId", addressId);
        request.addParam("expressMethodId", expressMethodId);
        request.addParam("customizedId", customizedId);
        request.execute(new ContextCallback<NowBuyModel>(mView.getContext()) {
            @Override
            public void onSuccess(NowBuyModel data) {
                if (data != null) {
                    handleOrderResult(data);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.showFaild();
            }
        });
    }
}
