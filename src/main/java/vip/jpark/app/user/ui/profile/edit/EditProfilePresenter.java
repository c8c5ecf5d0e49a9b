/*
 * Presenter contract for the profile edit screen, bound to EditProfileView.
 */
package vip.jpark.app.user.ui.profile.edit;

import vip.jpark.app.common.base.BaseContract;

public interface EditProfilePresenter extends BaseContract.BasePresenter<EditProfileView> {

}
