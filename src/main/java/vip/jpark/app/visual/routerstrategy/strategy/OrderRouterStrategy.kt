/*
 * Opens the order entrance route for a logged-in user and passes in a Bundle which order index to
 * show; a logged-out user goes to login instead.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import android.os.Bundle
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.visual.router.RouterStrategy

class OrderRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        if (!UserCache.getInstance().isLoggedIn) {
            Navigator.openLogin()
        } else {
            var bundle: Bundle? = null
            // Keys key_0009 to key_0012 map to ORDER_INDEX 1 to 4, so key_0011 gives 3; any other
            // key leaves bundle null, and navigate then gets no extras.
            when (jumpUrl) {
                "key_0009" -> bundle = createBundle(1)
                "key_0010" -> bundle = createBundle(2)
                "key_0011" -> bundle = createBundle(3)
                "key_0012" -> bundle = createBundle(4)
            }
            Navigator.navigate(
                "/module_user/order_entrance", bundle)
        }
    }

    /**
     * Builds a new Bundle that holds only the index, stored under ORDER_INDEX.
     */
    private fun createBundle(orderIndex: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt("ORDER_INDEX", orderIndex)
        return bundle
    }
}
