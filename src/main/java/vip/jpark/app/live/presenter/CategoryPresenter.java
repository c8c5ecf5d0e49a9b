/*
 * Presenter contract for CategoryView that adds nothing beyond the base presenter.
 */
package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;

public interface CategoryPresenter extends BaseContract.BasePresenter<CategoryView> {
}
