/*
 * Cart operations a presenter serves to CartView, covering loading and editing cart lines, moving
 * them to the collection, and recommendations. Several operations take list positions alongside
 * cart ids.
 */
package vip.jpark.app.mall.shop;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;

/**
 * Contract that pairs a cart presenter with CartView.
 */
public interface CartPresenter extends BaseContract.BasePresenter<CartView> {
    void loadCart();

    void addCollectionList(List<Long> actIds, String cartIds, List<Integer> positions);

    void deleteCartItem(Long cartId, int position, boolean isSuper);

    void deleteCartItems(String param, List<Integer> postions);

    void updateCartNum(Long cartId, int num, boolean isSuper);

    void loadRecommendedGoods(String skuIdList, int markType, int pageNum, int activityType, int activityId);
}
