/*
 * Presenter contract that binds search screens to SearchView2; it declares no methods.
 */
package vip.jpark.app.mall.search;

import vip.jpark.app.common.base.BaseContract;

public interface SearchPresenter extends BaseContract.BasePresenter<SearchView2> {

}
