/*
 * Routes by calling ShareManager.share with the context; the jump key is not read.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import vip.jpark.app.common.share.ShareManager
import vip.jpark.app.visual.router.RouterStrategy

class ShareRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        ShareManager.share(context)
    }
}
