/*
 * Gem index presenter contract bound to GemIndexView, adding no methods.
 */
package vip.jpark.app.mall.custom.contract;

import vip.jpark.app.common.base.BaseContract;

public interface GemIndexPresenter extends BaseContract.BasePresenter<GemIndexView> {

}
