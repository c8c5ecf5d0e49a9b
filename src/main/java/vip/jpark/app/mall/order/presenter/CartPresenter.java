/*
 * Drives the shopping cart screen: each method builds a RequestBuilder2 call on the presenter's
 * context, runs it asynchronously and hands the result to the attached CartView held in mView. The
 * cart count stored under Constants.SP_VALUE_CART_NUM is shared state. loadCart overwrites it with
 * the fresh item total, and the single and batch delete paths decrement it through
 * updateCartBadge. After each change the new total goes out as a local ACTION_ADD_CART broadcast
 * carrying it in VALUE_ADD_CART. A quantity change signals instead through EventBus with
 * CartRefreshEvent, and only when isSuper is set.
 */
package vip.jpark.app.mall.order.presenter;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.CartBean;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.mall.bean.RecommendGoodModel;
import vip.jpark.app.core.event.CartRefreshEvent;
import vip.jpark.app.mall.shop.CartView;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

/**
 * 购物车
 */

public class CartPresenter extends BasePresenter<CartView> implements vip.jpark.app.mall.shop.CartPresenter {

    @Override
    public void loadCart() {
        // The cart list comes back as one CartBean split into a valid and an invalid item list.
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-app-web-api/shopping/cart/list");
        http.setContext(getContext());
        http.execute(new CallbackBase<CartBean>() {
            @Override
            public void onSuccess(CartBean items) {
                PreferencesManager sp = PreferencesManager.peekInstance();
                // The stored total counts both lists, e.g. 3 valid plus 2 invalid stores 5. The
                // size checks only skip adding zero, so both lists must be non-null when size() is
                // called.
                int total = 0;
                if (items.valid.size() > 0)
                    total += items.valid.size();
                if (items.invalid.size() > 0)
                    total += items.invalid.size();
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // later reads in updateCartBadge start from this total.
                SharedPreferences.Editor editor = sp.editConfig();
                editor.putInt(Constants.SP_VALUE_CART_NUM, total);
                editor.apply();

                Intent updateCart = new Intent(Constants.ACTION_ADD_CART);
                updateCart.putExtra(Constants.VALUE_ADD_CART, total);
                // The broadcast and showCart both need an attached view, since the
                // LocalBroadcastManager is taken from the view's context. With no view the count
                // is still saved, but nothing is broadcast or shown.
                if (mView != null) {
                    LocalBroadcastManager.getInstance(mView.getContext()).sendBroadcast(updateCart);
                    mView.showCart(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load only reports the failure and leaves the stored count as it was.
                if (mView != null) {
                    mView.showFaild();
                }
            }
        });
    }

    /**
     * The ids go out as the actIdList parameter. cartIds and positions are passed back untouched
     * on success.
     */
    @Override
    public void addCollectionList(List<Long> actIds, String cartIds, List<Integer> positions) {
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-mall/collection/addCollectionList");
        http.setContext(getContext());
        http.addParam("actIdList", actIds);
        // Neither callback touches the stored cart count; failures go to showFaild.
        http.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.showRemovedItems(cartIds, positions);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }

    @Override
    public void deleteCartItem(Long cartId, int position, boolean isSuper) {
        // Deletes one cart entry by its id; position is never sent and only identifies the row to
        // remove in the view.
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-mall/shoppingcart/delete");
        http.setContext(getContext());
        http.asRawJson();
        http.addParam("cartId", cartId);
        http.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                // isSuper suppresses the success toast while the row at position is still removed.
                if (!isSuper) {
                    ToastUtil.show("删除成功");
                }
                mView.showItemDeleted(position);
                // Removing one row lowers the stored count by one, which may in turn show the
                // empty cart.
                updateCartBadge(1);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
                updateCartBadge(1);
            }
        });
    }

    /**
     * Subtracts removeCount from the stored count, e.g. 5 stored and 2 removed gives 3. Only a
     * result of exactly 0 calls showEmptyCart. The new total is then broadcast with ACTION_ADD_CART.
     */
    private void updateCartBadge(int removeCount) {
        PreferencesManager sp = PreferencesManager.peekInstance();
        // A missing count reads as 0. The subtraction is not clamped, so 0 minus 1 stores -1 and
        // skips showEmptyCart.
        int total = sp.getInt(Constants.SP_VALUE_CART_NUM, 0);
        total -= removeCount;
        SharedPreferences.Editor editor = sp.editConfig();
        editor.putInt(Constants.SP_VALUE_CART_NUM, total);
        editor.apply();
        if (total == 0)
            mView.showEmptyCart();
        Intent updateCart = new Intent(Constants.ACTION_ADD_CART);
        updateCart.putExtra(Constants.VALUE_ADD_CART, total);
        // The broadcast goes out on every call, including when the cart has just become empty.
        LocalBroadcastManager.getInstance(mView.getContext()).sendBroadcast(updateCart);
    }

    @Override
    public void deleteCartItems(String param, List<Integer> postions) {
        // param is sent unchanged as the JSON request body, so the caller must already have
        // serialised the cart ids into it.
        RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, param);
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-mall/shoppingcart/deletelist");
        http.setContext(getContext());
        http.setBody(body);
        http.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.showItemsDeleted(postions);
                // The badge drops by one per entry in postions, e.g. three removed rows lower a
                // stored 7 to 4.
                updateCartBadgeForItems(postions);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
                updateCartBadgeForItems(postions);
            }
        });
    }

    /**
     * The number removed is taken from the size of the position list, not from the ids in the
     * request body.
     */
    private void updateCartBadgeForItems(List<Integer> postions) {
        updateCartBadge(postions.size());
    }

    @Override
    public void updateCartNum(Long cartId, int num, boolean isSuper) {
        // Sends the new quantity for one cart entry; nothing in this method updates the view.
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-mall/shoppingcart/updatenum");
        http.setContext(getContext());
        http.asRawJson();
        http.addParam("cartId", cartId);
        http.addParam("num", num);
        http.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                // With isSuper set, success posts a CartRefreshEvent so EventBus subscribers can
                // reload the cart.
                if (isSuper) {
                    EventBusUtils.post(new CartRefreshEvent());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadRecommendedGoods(String skuIdList, int markType, int pageNum, int activityType, int activityId) {
        // The request asks for page 1 with a page size of 100. The activity pair is added only
        // when activityType is non-zero; with activityType 0, only the paging and sku parameters
        // are sent.
        RequestBuilder2 http = RequestBuilder2.get("/jf-jpark-mall/order/recommendedProducts");
        http.setContext(getContext());
        http.addParam("pageNum", 1);
        http.addParam("pageSize", 100);
        http.addParam("skuIdList", skuIdList);
        if (activityType != 0) {
            http.addParam("activityType", activityType);
            http.addParam("activityId", activityId);
        }
        // On error, null is passed to showRecommend, so the view handles both outcomes through the
        // one method.
        http.execute(new ContextCallback<List<RecommendGoodModel>>(getContext()) {
            @Override
            public void onSuccess(List<RecommendGoodModel> recommendGoodModels) {
                mView.showRecommend(recommendGoodModels);
            }

            @Override
            public void onError(Throwable e) {
                mView.showRecommend(null);
            }
        });
    }
}
