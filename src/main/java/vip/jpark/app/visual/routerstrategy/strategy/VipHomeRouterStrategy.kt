/*
 * Opens the VIP home web page in the URL activity route for any key. The URL is built from the web
 * base URL, the status bar height in dp and the cached token.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.visual.router.RouterStrategy

class VipHomeRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        val bundle = Bundle()
        // This uses ApiUrls.getWebUrl rather than getDefaultUrl, and it casts the context to
        // Activity to read the status bar height, so the context must be an Activity.
        bundle.putString(
            "flag_url", (ApiUrls.getWebUrl()
                    + "jpark-uniapp/#/pages/vip/home?height="
                    + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(context as Activity).toFloat())
                    + "&token=" + UserCache.getInstance().token))
        Navigator.navigate(
            "/baseui/url_activity", bundle)
    }
}
