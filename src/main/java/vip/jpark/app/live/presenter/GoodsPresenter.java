package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;

/**
 * 直播间商品主体
 */
public interface GoodsPresenter extends BaseContract.BasePresenter<GoodsView> {
}
