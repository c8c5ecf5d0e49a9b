/*
 * Presenter contract for the category screen, typed to CategoryView; it adds no methods.
 */
package vip.jpark.app.mall.ui.category.classify;

import vip.jpark.app.common.base.BaseContract;

public interface CategoryPresenterContract extends BaseContract.BasePresenter<CategoryView>{

}
