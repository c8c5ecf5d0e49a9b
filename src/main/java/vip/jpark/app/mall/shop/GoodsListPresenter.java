/*
 * Presenter contract that binds a goods list screen to GoodsListView; it declares no methods.
 */
package vip.jpark.app.mall.shop;

import vip.jpark.app.common.base.BaseContract;

public interface GoodsListPresenter extends BaseContract.BasePresenter<GoodsListView> {

}
