/*
 * Backs the category search screen. One request pages through goods filtered by category, sort,
 * price range and property, and another fetches the filter options for a category. Results go
 * straight to the attached CategoryView, and a failed search arrives as null in the same
 * showFilteredGoods method.
 */
package vip.jpark.app.mall.order.presenter;

import java.util.ArrayList;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.bean.MallFilterItem;
import vip.jpark.app.mall.shop.CategoryPresenter;
import vip.jpark.app.mall.shop.CategoryView;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class SearchPresenter extends BasePresenter<CategoryView> implements CategoryPresenter {

    @Override
    public void searchGoods(int pageNum, Long classifyId, String sort, String minPrice, String maxPrice, String property) {
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-mall/search/byCondition");
        http.setContext(getContext());
        // Pages hold 10 items. keyword and labelId are always sent as null, and the current token
        // from UserCache is added as a parameter on each search.
        http.addParam("classifyId", classifyId);
        http.addParam("sort", sort);
        http.addParam("pageNum", pageNum);
        http.addParam("pageSize", 10);
        http.addParam("minPrice", minPrice);
        http.addParam("maxPrice", maxPrice);
        http.addParam("keyword", null);
        http.addParam("property", property);
        http.addParam("labelId", null);
        http.addParam("token", UserCache.getInstance().getToken());
        http.execute(new CallbackBase<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> goodsModels) {
                mView.showFilteredGoods(goodsModels);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFilteredGoods(null);
            }
        });
    }

    @Override
    public void loadSearchProperties(Long classifyId) {
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-mall/search/searchProperty");
        http.setContext(getContext());
        http.addParam("classifyId", classifyId);
        http.execute(new CallbackBase<ArrayList<MallFilterItem>>() {
            @Override
            public void onSuccess(ArrayList<MallFilterItem> items) {
                // A null filter list leaves the view as it was.
                if (items != null) {
                    mView.showFilters(items);
                }
            }
        });
    }
}
