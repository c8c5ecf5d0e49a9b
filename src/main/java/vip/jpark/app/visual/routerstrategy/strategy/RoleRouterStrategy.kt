/*
 * Handles role jump keys by first asking the server for the user's role state and then opening one
 * of the role web pages based on the response. route checks login and turns the key into a role
 * type. openRoleUrl then sends the GET request, and RoleCallback picks the page when the response
 * arrives. Each page URL carries the status bar height in dp and the cached token. Building the
 * URL casts the context to Activity, so the context given to route must be an Activity.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.app.Activity
import android.content.Context
import com.gyf.immersionbar.ImmersionBar
import vip.jpark.app.baseui.ui.webview.WebActivity
import vip.jpark.app.baseui.ui.webview.WebAPPActivity
import vip.jpark.app.home.web.WebLauncher
import vip.jpark.app.common.bean.user.RoleModel
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.CallbackDispatcher
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.visual.router.RouterStrategy

class RoleRouterStrategy : RouterStrategy {
    private fun openRoleUrl(context: Context, type: String?) {
        // {type} in the path is filled from the "type" header entry added below.
        val request = RequestBuilder2.get("jf-jpark-app-web-api/user/role/{type}")
        request.setContext(context)
        request.addHeader("type", type)
        // The callback keeps the same type, so the page URL and title match the role that was
        // requested.
        request.execute(RoleCallback(type, context))
    }

    override fun route(context: Context, jumpUrl: String) {
        if (!UserCache.getInstance().isLoggedIn) {
            Navigator.openLogin()
        } else {
            // key_0027 gives type "4" and key_0028 gives "2"; any other key sends an empty type to
            // the request.
            var type = ""
            when (jumpUrl) {
                "key_0027" -> type = "4"
                "key_0028" -> type = "2"
            }
            openRoleUrl(context, type)
        }
    }

    // Opens the role list or the apply page depending on the user's role state
    class RoleCallback(private val type: String?, private val context: Context) : CallbackBase<RoleModel>() {
        /**
         * A null model opens nothing. An isHold user goes to the role list. An applicant whose
         * role has status 3 goes to the list page with a title, phone, type and role id. Any other
         * applicant with a role goes to the plain list. Everyone else goes to the add page.
         */
        override fun onSuccess(model: RoleModel?) {
            if (model != null) {
                var title = "申请转态"
                // Titles exist for types "1" to "4", but route only supplies "4" or "2"; any other
                // value keeps the default title, and only the status 3 branch uses the title.
                when (type) {
                    "1" -> title = "申请买手"
                    "2" -> title = "申请主播"
                    "3" -> title = "申请设计师"
                    "4" -> title = "申请珠宝小鸽"
                }
                if (model.isHold) {
                    // The status bar height is read in pixels and converted with px2dp before it
                    // goes into the height parameter.
                    WebActivity.start(context, (ApiUrls.getDefaultUrl()
                            + "jpark-uniapp/#/pages/role/list?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(context as Activity).toFloat())
                            + "&token=" + UserCache.getInstance().token))
                } else {
                    if (model.isApply && model.role != null && model.role.status == 3L) {
                        WebAPPActivity.startWithTitle(context, title,
                            ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/role/list?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(context as Activity).toFloat()) + "&mobile=" + UserCache.getInstance().phone + "&type=" + type + "&id=" + model.role.id + "&token=" + UserCache.getInstance().token)
                    } else if (model.isApply && model.role != null) {
                        WebActivity.start(context, (ApiUrls.getDefaultUrl()
                                + "jpark-uniapp/#/pages/role/list?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(context as Activity).toFloat())
                                + "&token=" + UserCache.getInstance().token))
                    } else {
                        // The add page also gets the phone, the type and back=1.
                        WebActivity.start(context, (ApiUrls.getDefaultUrl()
                                + "jpark-uniapp/#/pages/role/add?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(context as Activity).toFloat())
                                + "&mobile=" + UserCache.getInstance().phone
                                + "&type=" + type + "&back=1"
                                + "&token=" + UserCache.getInstance().token))
                    }
                }
            }
        }

        /**
         * The error goes to CallbackDispatcher first, and then the apply status page opens
         * whatever the error was.
         */
        override fun onError(e: Throwable) {
            CallbackDispatcher.dispatchError(this, e)
            WebLauncher.openApplyStatus(context)
        }
    }
}
