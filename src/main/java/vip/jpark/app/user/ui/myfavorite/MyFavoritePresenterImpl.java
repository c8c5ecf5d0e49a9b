/*
 * Fetches favorites ten per page and deletes the selected ones, reporting results to
 * MyFavoriteView. A successful delete shows a toast, reloads page 1 and posts the removed ids on
 * the event bus.
 */
package vip.jpark.app.user.ui.myfavorite;

import com.google.gson.JsonArray;

import java.util.List;

import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.bean.JsonArrayHolder;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class MyFavoritePresenterImpl extends BasePresenter<MyFavoriteView> implements MyFavoritePresenter {

    public void loadFavorites(int page) {
        // The page size is fixed at 10. pageNum is the caller's page value, passed through
        // unchanged.
        RequestBuilder2.get("jf-jpark-mall/collection/queryMyCollection").setContext(getContext()).build().noToast().
                addParam("pageNum", page).addParam("pageSize", 10).execute(
                new CallbackBase<List<GoodsModel>>() {
                    @Override
                    public void onSuccess(List<GoodsModel> result) {
                        mView.showFavorites(result);
                    }

                    // Failures go to the view's onError, which still updates its manage and
                    // select-all state.
                    @Override
                    public void onError(Throwable e) {
                        mView.onError();
                    }
                }
        );
    }

    public void deleteFavorites(String userJson, JsonArray jsonArray) {
        // The JSON string built by the activity is sent as the body exactly as given, with the
        // JSON media type.
        RequestBody postBody = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, userJson);
        RequestBuilder2.post("jf-jpark-mall/collection/deleteCollection").setContext(getContext()).build().setBody(postBody)
                .execute(new CallbackBase<Object>() {

                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("取消收藏成功");
                        // Reloads page 1, whatever page was showing before.
                        loadFavorites(1);
                        // Posts the same array of collection ids, wrapped in JsonArrayHolder,
                        // through EventBusUtils.
                        EventBusUtils.post(new JsonArrayHolder(jsonArray));
                    }


                });
    }
}
