/*
 * Routes by opening the home headline web page through WebLauncher; the jump key is not read.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import vip.jpark.app.home.web.WebLauncher
import vip.jpark.app.visual.router.RouterStrategy

class ContactRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        WebLauncher.openHomeHeadline(context)
    }
}
