package vip.jpark.app.mall.order.presenter;

import java.util.ArrayList;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.bean.MallFilterItem;
import vip.jpark.app.mall.shop.CategoryPresenter;
import vip.jpark.app.mall.shop.CategoryView;
import vip.jpark.app.net.http.request.HttpCallback;
import vip.jpark.app.net.http.request.HttpRequest;

public class SearchPresenter extends BasePresenter<CategoryView> implements CategoryPresenter {

    /**
     * Searches by category and filter. Each page holds 10 items.
     */
    @Override
    public void searchGoods(int pageNum, Long classifyId, String sort, String minPrice, String maxPrice, String property) {
        HttpRequest http = HttpRequest.get("jf-jpark-mall/search/byCondition");
        http.with(getContext());
        http.param("classifyId", classifyId);
        http.param("sort", sort);
        http.param("pageNum", pageNum);
        http.param("pageSize", 10);
        http.param("minPrice", minPrice);
        http.param("maxPrice", maxPrice);
        // keyword and labelId are always sent as null.
        http.param("keyword", null);
        http.param("property", property);
        http.param("labelId", null);
        // The token travels as a query parameter rather than through needToken.
        http.param("token", UserCache.getInstance().getToken());
        http.execute(new HttpCallback<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> goodsModels) {
                mView.showGoods(goodsModels);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is reported as a null goods list.
                mView.showGoods(null);
            }
        });
    }

    /**
     * Loads the filter properties for one category.
     */
    @Override
    public void loadSearchProperties(Long classifyId) {
        HttpRequest http = HttpRequest.get("jf-jpark-mall/search/searchProperty");
        http.with(getContext());
        http.param("classifyId", classifyId);
        http.execute(new HttpCallback<ArrayList<MallFilterItem>>() {
            @Override
            public void onSuccess(ArrayList<MallFilterItem> items) {
                // A null list leaves the current filters unchanged. No onError override exists
                // here.
                if (items != null) {
                    mView.showFilters(items);
                }
            }
        });
    }
}
