/*
 * Opens the jump URL unchanged in the URL activity route, passing it under flag_url in the same
 * way as the VIP home strategy.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import android.os.Bundle
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.visual.router.RouterStrategy

class WebViewRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        val bundle = Bundle()
        bundle.putString("flag_url", jumpUrl)
        Navigator.navigate(
            "/baseui/url_activity", bundle
        )
    }
}
