/*
 * Ties the recommend presenter contract to RecommendView and declares nothing else.
 */
package vip.jpark.app.mall.ui.home;

import vip.jpark.app.common.base.BaseContract;

public interface RecommendPresenterContract extends BaseContract.BasePresenter<RecommendView> {

}
