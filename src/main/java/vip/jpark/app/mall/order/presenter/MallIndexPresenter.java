/*
 * Loads the mall home screen with three independent GET requests: banners together with featured
 * goods and labels, the category list, and pages of random goods. Each result goes straight to the
 * attached HomeView. The methods share no state and can be called in any order.
 */
package vip.jpark.app.mall.order.presenter;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.MallBannerRespBean;
import vip.jpark.app.mall.shop.HomePresenter;
import vip.jpark.app.mall.shop.HomeView;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class MallIndexPresenter extends BasePresenter<HomeView> implements HomePresenter {
    @Override
    public void loadMallBanners() {
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-app-web-api/index/spotMallIndex");
        http.setContext(getContext());
        http.execute(new CallbackBase<MallBannerRespBean>() {
            @Override
            public void onSuccess(MallBannerRespBean data) {
                // A null response skips both view calls. Otherwise the banners and the
                // goods-with-labels block are both taken from the same MallBannerRespBean.
                if (data != null) {
                    mView.showBanners(data.banner);
                    mView.showGoodsAndLabels(data.cattleGoods, data.label);
                }
            }
        });
    }

    @Override
    public void loadCategories() {
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-mall/miniapp/index/getClassifyList");
        http.setContext(getContext());
        http.execute(new CallbackBase<CategoryData>() {
            @Override
            public void onSuccess(final CategoryData categoryData) {
                mView.showCategories(categoryData);
            }

            @Override
            public void onError(Throwable e) {
                // A category failure is reported through showFaild, not through showCategories.
                mView.showFaild();
            }
        });
    }

    @Override
    public void loadRandomGoods(int page) {
        RequestBuilder2 http = RequestBuilder2.get("jf-jpark-app-web-api/index/findRandShopGoods");
        http.setContext(getContext());
        // Pages are fixed at 20 items with goodsType 1, so page only selects which slice of 20
        // comes back. An error passes null to showHotGoods, so success and failure arrive through
        // one method.
        http.addParam("pageNum", page);
        http.addParam("pageSize", 20);
        http.addParam("goodsType", 1);
        http.execute(new CallbackBase<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> goodsModelList) {
                mView.showHotGoods(goodsModelList);
            }

            @Override
            public void onError(Throwable e) {
                mView.showHotGoods(null);
            }
        });
    }
}
