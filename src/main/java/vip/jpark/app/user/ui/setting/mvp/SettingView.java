/*
 * Callbacks the settings presenter uses to hand back version info, static page pictures, and the
 * end of either logout request.
 */
package vip.jpark.app.user.ui.setting.mvp;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.user.bean.StaticPagePicItem;

public interface SettingView extends BaseContract.BaseView {

    void showVersionUpdate(VersionUpdateInfo versionUpdateInfo, int versionCode);

    void showStaticPages(List<StaticPagePicItem> data);

    void logout();

    void onLogoutFinished();
}
