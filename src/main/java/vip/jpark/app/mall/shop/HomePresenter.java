/*
 * Home screen requests: mall banners, categories, and one page of random goods selected by page
 * number.
 */
package vip.jpark.app.mall.shop;

import vip.jpark.app.common.base.BaseContract;

public interface HomePresenter extends BaseContract.BasePresenter<HomeView> {
    void loadMallBanners();

    void loadCategories();

    void loadRandomGoods(int page);
}
