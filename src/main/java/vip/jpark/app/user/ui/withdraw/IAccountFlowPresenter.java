/*
 * Presenter contract bound to IAccountFlowView, with no methods of its own.
 */
package vip.jpark.app.user.ui.withdraw;

import vip.jpark.app.common.base.BaseContract;

public interface IAccountFlowPresenter extends BaseContract.BasePresenter<IAccountFlowView> {

}
