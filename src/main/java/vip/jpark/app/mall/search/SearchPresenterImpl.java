/*
 * Runs goods searches against one search endpoint and loads the hot-search list, passing results
 * to SearchView2. Each search variant builds a GET request with sort, paging from pn and ps, a
 * string price range and the cached user token. The variants differ only in which filter fields
 * they fill: a keyword with label and goods type, a category name, or a classify id. Successful
 * searches go to showGoods and any error goes to showFaild.
 */
package vip.jpark.app.mall.search;

import java.util.ArrayList;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.HotSearch;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class SearchPresenterImpl extends BasePresenter<SearchView2> implements SearchPresenter {

    public void searchGoodsWithFilters(String searchContent, String sort, int pn, int ps,
                           String minPrice, String maxPrice, String labelId, String goodsType) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/search/byCondition");
        builder.setContext(getContext());
        // classifyId
        builder.addParam("classifyId", null);
        // sort
        builder.addParam("sort", sort);
        // pageNum
        builder.addParam("pageNum", Integer.valueOf(pn));
        // pageSize
        builder.addParam("pageSize", Integer.valueOf(ps));

        // Prices are passed as the caller's strings; this method does not parse them or compare
        // min against max.
        builder.addParam("minPrice", minPrice);
        builder.addParam("maxPrice", maxPrice);

        // keyword
        builder.addParam("keyword", searchContent);
        // property
        builder.addParam("property", null);
        // labelId
        builder.addParam("labelId", labelId);
        // goodsType
        builder.addParam("goodsType", goodsType);
        // token
        builder.addParam("token", UserCache.getInstance().getToken());

        // The callback's generic type sets the expected result as ArrayList<GoodsModel>, which is
        // handed unchanged to the view.
        builder.execute(new CallbackBase<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> s) {
                mView.showGoods(s);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }

    public void searchGoodsByCategory(String categoryName, String sort, int pn, int ps, String minPrice, String maxPrice) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/search/byCondition");
        builder.setContext(getContext());
        // sort
        builder.addParam("sort", sort);
        // pageNum
        builder.addParam("pageNum", Integer.valueOf(pn));
        // pageSize
        builder.addParam("pageSize", Integer.valueOf(ps));
        // price filters
        builder.addParam("minPrice", minPrice);
        builder.addParam("maxPrice", maxPrice);
        // The same category name is sent as both keyword and categoryName. This variant adds no
        // classifyId, property, labelId or goodsType parameter.
        builder.addParam("keyword", categoryName);
        builder.addParam("categoryName", categoryName);
        // token
        builder.addParam("token", UserCache.getInstance().getToken());

        builder.execute(new CallbackBase<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> s) {
                mView.showGoods(s);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }

    public void searchGoodsByClassify(Long classifyId, String sort, int pn, int ps, String minPrice, String maxPrice) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/search/byCondition");
        builder.setContext(getContext());
        // classifyId
        builder.addParam("classifyId", classifyId);
        // sort
        builder.addParam("sort", sort);
        // pageNum
        builder.addParam("pageNum", Integer.valueOf(pn));
        // pageSize
        builder.addParam("pageSize", Integer.valueOf(ps));

        builder.addParam("minPrice", minPrice);
        builder.addParam("maxPrice", maxPrice);

        // keyword
        builder.addParam("keyword", null);
        // property
        builder.addParam("property", "");
        // labelId
        builder.addParam("labelId", null);
        // goodsType
        builder.addParam("goodsType", "");
        // token
        builder.addParam("token", UserCache.getInstance().getToken());

        builder.execute(new CallbackBase<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> s) {
                mView.showGoods(s);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }

    /**
     * Fetches the hot-search list with no query parameters and passes it to showHotSearch; a
     * failure goes to the same showFaild callback the searches use.
     */
    public void loadHotSearch(int type) {
        RequestBuilder2 builder = RequestBuilder2.get("/jf-jpark-app-web-api/HotSearch/selectList");
        builder.setContext(getContext());

        builder.execute(new CallbackBase<ArrayList<HotSearch>>() {
            @Override
            public void onSuccess(ArrayList<HotSearch> hotSearches) {
                mView.showHotSearch(hotSearches);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }
}
