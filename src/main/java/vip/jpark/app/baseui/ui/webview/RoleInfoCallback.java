/*
 * Opens a role page once the role query returns, choosing the page from the RoleModel flags. Each
 * URL is built on ApiUrls.getDefaultUrl(), passes the status bar height of jsInterface.activity
 * converted to dp as height, and ends with the cached token. A failed query opens the apply-status
 * screen through WebLauncher instead, and a null model opens nothing.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;

import vip.jpark.app.home.web.WebLauncher;
import vip.jpark.app.common.bean.user.RoleModel;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.net.CallbackBase;

class RoleInfoCallback extends CallbackBase<RoleModel> {
    final Context context;
    final String roleType;
    final JSInterface jsInterface;

    RoleInfoCallback(JSInterface jsInterface, Context context, String roleType) {
        this.jsInterface = jsInterface;
        this.context = context;
        this.roleType = roleType;
    }

    @Override
    public void onSuccess(RoleModel roleModel) {
        if (roleModel != null) {
            // Holding a role opens the list page with only height and token.
            if (roleModel.isHold) {
                WebActivity.start(this.context, ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/role/list?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(this.jsInterface.activity)) + "&token=" + UserCache.getInstance().getToken());
            } else if (roleModel.isApply && (roleModel.role != null)) {
                if (roleModel.role.status == 3L) {
                    WebAPPActivity.startWithTitle(this.context, "申请", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/role/list?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(this.jsInterface.activity)) + "&mobile=" + UserCache.getInstance().getPhone() + "&type=" + this.roleType + "&id=" + roleModel.role.id + "&token=" + UserCache.getInstance().getToken());
                } else {
                    WebActivity.start(this.context, ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/role/list?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(this.jsInterface.activity)) + "&token=" + UserCache.getInstance().getToken());
                }
            } else {
                // With no held or applied role, the add page opens with mobile, the requested type
                // and back=1.
                WebActivity.start(this.context, ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/role/add?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(this.jsInterface.activity)) + "&mobile=" + UserCache.getInstance().getPhone() + "&type=" + this.roleType + "&back=1" + "&token=" + UserCache.getInstance().getToken());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        WebLauncher.openApplyStatus(this.context);
    }
}
