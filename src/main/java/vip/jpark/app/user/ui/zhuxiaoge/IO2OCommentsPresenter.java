/*
 * Presenter contract bound to IO2OCommentsView, with no added methods.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import vip.jpark.app.common.base.BaseContract;

public interface IO2OCommentsPresenter extends BaseContract.BasePresenter<IO2OCommentsView> {

}
