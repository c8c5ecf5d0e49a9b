/*
 * Goods list presenter contract bound to GoodsListView, adding no methods.
 */
package vip.jpark.app.mall.custom.contract;

import vip.jpark.app.common.base.BaseContract;

public interface GoodsListPresenter extends BaseContract.BasePresenter<GoodsListView> {

}
