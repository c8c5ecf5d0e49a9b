package vip.jpark.app.mall.shop;

import vip.jpark.app.common.base.BaseContract;

/**
 * Marker contract that pairs a category presenter with CategoryView. It has no methods.
 */
public interface CategoryPresenter extends BaseContract.BasePresenter<CategoryView> {
}
