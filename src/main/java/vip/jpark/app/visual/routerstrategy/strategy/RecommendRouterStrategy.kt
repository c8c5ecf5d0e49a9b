/*
 * Opens the recommend route with a type string chosen from the jump key, and sends a logged-out
 * user to login instead.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import android.os.Bundle
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.visual.router.RouterStrategy

class RecommendRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        if (!UserCache.getInstance().isLoggedIn) {
            Navigator.openLogin()
        } else {
            var recommendType = "0"
            // key_0023 selects type "1"; key_0022 and every other key keep the default "0".
            when (jumpUrl) {
                "key_0022" -> recommendType = "0"
                "key_0023" -> recommendType = "1"
            }
            val bundle = Bundle()
            bundle.putString("type", recommendType)
            Navigator.navigate(
                "/module_user/my_recommend", bundle)
        }
    }
}
