/*
 * Presenter contract for the favorites screen, bound to MyFavoriteView.
 */
package vip.jpark.app.user.ui.myfavorite;

import vip.jpark.app.common.base.BaseContract;

public interface MyFavoritePresenter extends BaseContract.BasePresenter<MyFavoriteView> {
}
