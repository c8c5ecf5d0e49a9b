package vip.jpark.app.mall.order.presenter;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.MallBannerRespBean;
import vip.jpark.app.mall.shop.HomePresenter;
import vip.jpark.app.mall.shop.HomeView;
import vip.jpark.app.net.http.request.HttpCallback;
import vip.jpark.app.net.http.request.HttpRequest;

/**
 * Presenter for the mall home page. Every request here enables the cache.
 */
public final class MallIndexPresenter extends BasePresenter<HomeView> implements HomePresenter {
    @Override
    public void loadMallBanners() {
        HttpRequest http = HttpRequest.get("jf-jpark-app-web-api/index/spotMallIndex");
        http.with(getContext());
        http.enableCache();
        http.execute(new HttpCallback<MallBannerRespBean>() {
            @Override
            public void onSuccess(MallBannerRespBean data) {
                // Banners and cattle goods come from one response, so both are shown or neither
                // is.
                if (data != null) {
                    mView.showBanners(data.banner);
                    mView.showCattleGoods(data.cattleGoods, data.label);
                }
            }
        });
    }

    @Override
    public void loadCategories() {
        // This request needs the token and is also cached.
        HttpRequest http = HttpRequest.get("jf-jpark-mall/miniapp/index/getClassifyList");
        http.with(getContext());
        http.needToken();
        http.enableCache();
        http.execute(new HttpCallback<CategoryData>() {
            @Override
            public void onSuccess(final CategoryData categoryData) {
                mView.showCategories(categoryData);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }

    @Override
    public void loadRandomGoods(int page) {
        HttpRequest http = HttpRequest.get("jf-jpark-app-web-api/index/findRandShopGoods");
        http.with(getContext());
        http.param("pageNum", page);
        http.enableCache();
        // Each page holds 20 items and goodsType is always 1.
        http.param("pageSize", 20);
        http.param("goodsType", 1);
        http.execute(new HttpCallback<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> goodsModelList) {
                mView.showRandomGoods(goodsModelList);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is passed on as a null list, so the view handles failure and empty
                // pages in one place.
                mView.showRandomGoods(null);
            }
        });
    }
}
