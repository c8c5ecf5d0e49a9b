/*
 * Callbacks a cart screen implements to show the cart, recommendations, lines removed by cart id
 * or list position, and the empty state.
 */
package vip.jpark.app.mall.shop;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.CartBean;
import vip.jpark.app.mall.bean.RecommendGoodModel;

public interface CartView extends BaseContract.BaseView {


    void showCart(CartBean bean);

    void showRecommend(List<RecommendGoodModel> goodModels);

    void showRemovedItems(String cartIds, List<Integer> positions);

    void showItemsDeleted(List<Integer> positions);

    void showItemDeleted(int position);

    void showEmptyCart();
}
