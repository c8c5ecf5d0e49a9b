/*
 * Presenter for the settings screen: each method makes one GET request with toasts turned off and
 * passes the result to the attached SettingView. Version and static-page results are shown; both
 * logout variants report back whether the request succeeds or fails, so the view can always finish
 * leaving.
 */
package vip.jpark.app.user.ui.setting.mvp;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.StaticPagePicItem;

public final class SettingPresenterImpl extends BasePresenter<SettingView> implements SettingPresenter {

    /**
     * The versionCode passed in goes back to the view unchanged beside the server data, so the
     * view can compare them.
     */
    public void queryVersion(final int versionCode) {
        RequestBuilder2.get("jf-jpark-app-web-api/version/queryVersionIsStart?type=1")
                .setContext(getContext())
                .noToast()
                .execute(new CallbackBase<VersionUpdateInfo>() {
                    @Override
                    public void onSuccess(VersionUpdateInfo data) {
                        mView.showVersionUpdate(data, versionCode);
                    }
                });
    }

    public void queryStaticPages() {
        RequestBuilder2.get("jf-jpark-app-web-api/index/getStaticPage")
                .setContext(getContext())
                .addParam("type", "4")
                .noToast()
                .execute(new CallbackBase<List<StaticPagePicItem>>() {
                    @Override
                    public void onSuccess(List<StaticPagePicItem> data) {
                        // A null or empty list is dropped, so showStaticPages only ever receives
                        // at least one item.
                        if (data != null && !data.isEmpty()) {
                            mView.showStaticPages(data);
                        }
                    }
                });
    }

    /**
     * Both callbacks call mView.logout, so a failed request does not keep the user signed in on
     * the device.
     */
    public void logout() {
        RequestBuilder2.get("jf-jpark-app-web-api/user/logout")
                .setContext(getContext())
                .noToast()
                .execute(new CallbackBase<Object>() {
                    @Override
                    public void onError(Throwable error) {
                        mView.logout();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        mView.logout();
                    }
                });
    }

    /**
     * Uses the same endpoint as logout but reports through onLogoutFinished. It also fires on
     * both success and error.
     */
    public void exitAccount() {
        RequestBuilder2.get("jf-jpark-app-web-api/user/logout")
                .setContext(getContext())
                .noToast()
                .execute(new CallbackBase<Object>() {
                    @Override
                    public void onError(Throwable error) {
                        mView.onLogoutFinished();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        mView.onLogoutFinished();
                    }
                });
    }
}
