/*
 * Callbacks the profile edit presenter invokes after a field is saved on the server.
 */
package vip.jpark.app.user.ui.profile.edit;

import vip.jpark.app.common.base.BaseContract;

public interface EditProfileView extends BaseContract.BaseView {

    void onAvatarSaved(String avatarKey);

    void onBirthdaySaved(String birthday);

    void onGenderSaved(int gender, int position, String desc);
}
