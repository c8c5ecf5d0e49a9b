package vip.jpark.app.mall.shop;

import vip.jpark.app.common.base.BaseContract;

/**
 * Contract that pairs a category presenter with CategoryView.
 */
public interface CategoryPresenter extends BaseContract.BasePresenter<CategoryView> {
    void searchGoods(int pageNum, Long classifyId, String sort, String minPrice, String maxPrice, String property);

    void loadSearchProperties(Long classifyId);
}
