/*
 * View side of the goods list contract. showGoods receives each non-null page from
 * GoodsListPresenterImpl.
 */
package vip.jpark.app.mall.custom.contract;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;

public interface GoodsListView extends BaseContract.BaseView {
    void showGoods(List<GoodsModel> goodsList);
}
