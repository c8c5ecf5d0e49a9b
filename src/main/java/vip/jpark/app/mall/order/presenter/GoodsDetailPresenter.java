/*
 * Loads the data behind the goods detail screen and runs its actions: product detail, related and
 * hot goods, red packets, coupons, comments and service text, plus adding to the cart, favourites
 * and claiming coupons. Each method builds a RequestBuilder2 request on the presenter's context,
 * executes it asynchronously and passes the parsed result to the GoodsDetailView in mView; most
 * methods return early when no view is attached. Adding to the cart chains two requests: a
 * take-off check must answer false before the cart add is sent. The cart add rewrites the stored
 * cart count and posts CartRefreshEvent, and the favourite calls reload the detail through
 * loadGoodsDetail.
 */
package vip.jpark.app.mall.order.presenter;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.HtmlItem;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.GoodsRelevance;
import vip.jpark.app.common.bean.mall.RedPacketModel;
import vip.jpark.app.common.http.refactor.bean.ApiHttpException;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.mall.bean.AddCartModel;
import vip.jpark.app.mall.bean.DayFullModel;
import vip.jpark.app.mall.bean.EvaluateModel;
import vip.jpark.app.mall.bean.GetCouponReqBean;
import vip.jpark.app.core.event.CartRefreshEvent;
import vip.jpark.app.mall.shop.GoodsDetailView;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

/**
 * 商品详情
 */

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> implements vip.jpark.app.mall.shop.GoodsDetailPresenter {

    @Override
    public void loadGoodsDetail(Long id, int activityType, String roleId) {
        if (mView == null) return;
        // The path keeps its literal {id} segment, and the goods id is added as an id header
        // rather than a parameter; roleId is sent under the roomId name.
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/detail/{id}");
        http.setContext(getContext());
        http.addParam("roomId", roleId);
        http.addParam("activityType", activityType);
        http.addHeader("id", id + "");
        http.execute(new CallbackBase<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel goodsModel) {
                // The view may detach while the request runs, so it is checked again. A null body
                // with a view attached shows the empty state, not an error.
                if (mView != null && goodsModel != null) {
                    mView.showGoodsDetail(goodsModel);
                } else if (mView != null) {
                    mView.showEmptyState();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures reach onError, which stays separate from the empty-state path for a
                // missing body.
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    @Override
    public void loadHotGoods() {
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-mall/hot/getHot");
        http.setContext(getContext());
        http.execute(new CallbackBase<DayFullModel>() {
            @Override
            public void onSuccess(DayFullModel dayFullModel) {
                // Only a non-null result reaches the view, and the view receives just the hotList
                // part of the DayFullModel.
                if (dayFullModel != null) {
                    mView.showRecommendGoods(dayFullModel.hotList);
                }
            }
        });
    }

    @Override
    public void loadRelevantGoods(Long shopGoodsId) {
        if (mView == null) return;
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsRelevance/getShopGoodsRelevanceProductList");
        http.setContext(getContext());
        http.addParam("shopGoodsId", shopGoodsId);
        http.execute(new CallbackBase<List<GoodsRelevance>>() {

            @Override
            public void onSuccess(List<GoodsRelevance> goodsRelevances) {
                // A null or empty list hides the related goods section instead of showing an empty
                // one.
                if (goodsRelevances != null && goodsRelevances.size() > 0) {
                    mView.showRelevantGoods(goodsRelevances);
                } else {
                    mView.hideRelevantGoods();
                }
            }


            @Override
            public void onError(Throwable e) {
                mView.onError();
            }
        });
    }

    @Override
    public void loadRedPackets(Long shopGoodsId) {
        if (mView == null) return;
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-app-web-api/activityRedPacket/goodsUsableRedPackets");
        http.setContext(getContext());
        // The single goods id is sent under the plural goodsIds name. Only a non-empty list is
        // shown, so with no red packets the view is not called at all.
        http.addParam("goodsIds", shopGoodsId);
        http.execute(new CallbackBase<List<RedPacketModel>>() {
            @Override
            public void onSuccess(List<RedPacketModel> redPacketModels) {
                if (redPacketModels != null && redPacketModels.size() > 0) {
                    mView.showRedPackets(redPacketModels);
                }
            }
        });
    }

    @Override
    public void loadCouponProducts(Long shopGoodsId) {
        // A null id returns before any request. The id is wrapped in a one-element list of
        // strings, e.g. 42 becomes ["42"], and that list is passed to setBodyAny.
        if (shopGoodsId == null) return;
        if (mView == null) return;
        List<String> goodIds = new ArrayList<>();
        goodIds.add(String.valueOf(shopGoodsId));
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-app-web-api/coupon/listCouponProductByGoodsIds");
        http.setContext(getContext());
        http.setBodyAny(goodIds);
        // This callback is built from the view's context, which is why mView must be non-null by
        // this line.
        http.execute(new ContextCallback<List<CouponItem>>(mView.getContext()) {
            @Override
            public void onSuccess(List<CouponItem> couponItems) {
                if (couponItems != null) {
                    mView.showCoupons(couponItems);
                }
            }
        });
    }

    @Override
    public void loadActivityGoodsDetail(Long id, int activityType, String roleId, String activityId) {
        if (mView == null) return;
        // Same detail request as loadGoodsDetail, with an extra activityId parameter; a null body
        // again leads to the empty state.
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/detail/{id}");
        http.setContext(getContext());
        http.addParam("roomId", roleId);
        http.addParam("activityId", activityId);
        http.addParam("activityType", activityType);
        http.addHeader("id", id + "");
        http.execute(new CallbackBase<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel goodsModel) {
                if (goodsModel != null) {
                    mView.showGoodsDetail(goodsModel);
                } else {
                    mView.showEmptyState();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }
        });
    }

    @Override
    public void addShoppingCart(Long goodsId, int num, int type, Long shopGoodsId, Long skuId, String propsel, String activityId, String activityType) {
        if (mView == null) return;

        // The take-off check body is a JSON object holding a one-element shopGoodsSkuDtos array,
        // e.g. {"shopGoodsSkuDtos":[{"shopGoodsId":7,"skuId":9}]} for shop goods 7 and sku 9.
        JsonObject requestParam = new JsonObject();
        JsonArray shopGoodsSkuDtos = new JsonArray();
        JsonObject details = new JsonObject();
        details.addProperty("shopGoodsId", shopGoodsId);
        details.addProperty("skuId", skuId);
        shopGoodsSkuDtos.add(details);
        requestParam.add("shopGoodsSkuDtos", shopGoodsSkuDtos);
        String json = requestParam.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
        http.setContext(getContext());
        http.setBody(requestBody);
        http.execute(new CallbackBase<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                // A null answer drops the add with no message. An answer of true means the goods
                // are taken off, and only a toast is shown.
                if (aBoolean == null) return;
                if (aBoolean) {
                    ToastUtil.show("商品已下架！");
                } else {
                    // The cart add runs only after the check answers false. Nesting it in the
                    // check's callback keeps the two requests in order. shopGoodsId is sent as
                    // actId, and periodsNo is always the string "0".
                    RequestBuilder2 http = RequestBuilder2.post("jf-jpark-mall/shoppingcart/add");
                    http.setContext(getContext());
                    http.asRawJson();
                    http.addParam("goodsId", goodsId);
                    http.addParam("num", num);
                    http.addParam("type", type);
                    http.addParam("actId", shopGoodsId);
                    http.addParam("skuId", skuId);
                    http.addParam("propsel", propsel);
                    http.addParam("periodsNo", "0");
                    http.addParam("activityId", activityId);
                    http.addParam("activityType", activityType);
                    http.execute(new CallbackBase<AddCartModel>() {

                        @Override
                        public void onSuccess(AddCartModel addCartModel) {
                            // The server's shoppingCartNum replaces the stored count outright
                            // rather than adding num to it. CartRefreshEvent then lets subscribers
                            // reload the cart, and showCartCount refreshes this screen.
                            if (addCartModel != null) {
                                ToastUtil.show("添加购物车成功");
                                PreferencesManager sp = PreferencesManager.peekInstance();
                                SharedPreferences.Editor editor = sp.editConfig();
                                editor.putInt(Constants.SP_VALUE_CART_NUM, addCartModel.shoppingCartNum);
                                editor.apply();
                                EventBusUtils.post(new CartRefreshEvent());
                                mView.showCartCount();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void addCollection(Long actId) {
        if (mView == null) return;
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-mall/collection/addCollection");
        http.setContext(getContext());
        http.addParam("actId", actId);
        http.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Success reloads the detail with activity type 0 and an empty roleId, then marks
                // the goods as a favourite.
                loadGoodsDetail(actId, 0, "");
                mView.setFavorite(true);
            }

            @Override
            public void onError(Throwable e) {
                // Only an ApiHttpException failure reloads the detail; any other throwable is
                // ignored.
                if (e instanceof ApiHttpException) {
                    loadGoodsDetail(actId, 0, "");
                }
            }
        });
    }

    @Override
    public void addCollectionWithId(Long actId, Long id) {
        if (mView == null) return;
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-mall/collection/addCollection");
        http.setContext(getContext());
        http.addParam("actId", actId);
        http.addParam("collectionId", id);
        http.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                loadGoodsDetail(actId, 0, "");
                mView.setFavorite(false);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadCommentRecords(Long setId, int start, int length, int actType) {
        if (mView == null) return;
        // start and length select which window of comments is returned. The view is rechecked on
        // return because it may detach while the request runs.
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-mall/index/getCommentRecord");
        http.setContext(getContext());
        http.addParam("setId", setId);
        http.addParam("start", start);
        http.addParam("length", length);
        http.addParam("actType", actType);
        http.execute(new CallbackBase<EvaluateModel>() {
            @Override
            public void onSuccess(EvaluateModel evaluateModel) {
                if (mView == null) return;
                // A model whose data field is null counts as no comments, and so does any failure.
                if (evaluateModel != null && evaluateModel.data != null) {
                    mView.showEvaluate(evaluateModel);
                } else {
                    mView.showNoComments();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showNoComments();
            }
        });
    }

    @Override
    public void loadDemonstrationText() {
        if (mView == null) return;
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-app-web-api/index/findDemonstrationList");
        http.setContext(getContext());
        // type is fixed to "1". The content of every returned item is joined with no separator,
        // e.g. "A" and "B" become "AB". A null list leaves the view untouched.
        http.addParam("type", "1");
        http.execute(new CallbackBase<List<HtmlItem>>() {
            @Override
            public void onSuccess(List<HtmlItem> htmlItems) {
                if (htmlItems != null) {
                    StringBuilder builder = new StringBuilder();
                    for (HtmlItem htmlItem : htmlItems) {
                        builder.append(htmlItem.content);
                    }
                    mView.showServiceText(builder.toString());
                }
            }
        });
    }

    @Override
    public void getCoupon(int position, String couponCode, Long couponId) {
        if (mView == null) return;
        // The coupon id goes out as a string inside GetCouponReqBean. position is not sent and
        // only comes back through showCouponReceived, so the view can update that row.
        GetCouponReqBean reqBean = new GetCouponReqBean(couponCode, String.valueOf(couponId));
        RequestBuilder2 http = RequestBuilder2.post("jf-jpark-app-web-api/coupon/getCoupon");
        http.setContext(getContext());
        http.setBodyAny(reqBean);
        http.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object o) {
                mView.showCouponReceived(position);
            }
        });
    }

}
