/*
 * Routes a logged-in user to the coupon list web page, and sends a logged-out user to login
 * instead.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import vip.jpark.app.baseui.ui.webview.WebAPPActivity
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.visual.router.RouterStrategy

class CouponRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        if (!UserCache.getInstance().isLoggedIn) {
            Navigator.openLogin()
        } else {
            // The page URL is the default base URL plus the coupon list route, with queryStatus=1
            // and the cached token added as query parameters.
            WebAPPActivity.startGray(context,
                true,
                "我的卡券",
                ApiUrls.getDefaultUrl()
                        + "jpark-webapp/#/couponList?queryStatus=1&token="
                        + UserCache.getInstance().token)
        }
    }
}
