/*
 * Presenter contract for the help center, tied to HelpCenterView, with no methods of its own.
 */
package vip.jpark.app.user.ui.helpcenter;

import vip.jpark.app.common.base.BaseContract;

public interface HelpCenterPresenterContract extends BaseContract.BasePresenter<HelpCenterView> {

}
