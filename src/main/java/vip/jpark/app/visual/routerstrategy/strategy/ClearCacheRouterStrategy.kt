/*
 * Routes by opening the buyer app through MiniProgramUtils, and reads neither the context nor the
 * jump key.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import vip.jpark.app.common.uitls.MiniProgramUtils
import vip.jpark.app.visual.router.RouterStrategy

class ClearCacheRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        MiniProgramUtils.openBuyerApp()
    }
}
