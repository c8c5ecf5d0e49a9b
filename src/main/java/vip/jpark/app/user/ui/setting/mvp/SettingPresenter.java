/*
 * Presenter contract for the settings screen, bound to SettingView.
 */
package vip.jpark.app.user.ui.setting.mvp;

import vip.jpark.app.common.base.BaseContract;

public interface SettingPresenter extends BaseContract.BasePresenter<SettingView> {

}
