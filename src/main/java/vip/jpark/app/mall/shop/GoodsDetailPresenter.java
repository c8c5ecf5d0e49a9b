package vip.jpark.app.mall.shop;

import vip.jpark.app.common.base.BaseContract;

/**
 * 描述: 商品详情展示
 */
public interface GoodsDetailPresenter extends BaseContract.BasePresenter<GoodsDetailView> {


}
