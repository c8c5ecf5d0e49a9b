/*
 * Turns a visual jump key into a fixed router path through a lookup table and navigates there.
 * Login is checked before the lookup, and only for keys named in VisualKeyList. A key absent from
 * that list navigates even when the user is logged out.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.ui.visual.bean.VisualKeyList
import vip.jpark.app.visual.router.RouterStrategy

class PureRouterStrategy : RouterStrategy {
    // Visual jump keys mapped to router paths
    private val uriMap: MutableMap<String, String> = object : HashMap<String, String>() {
        // The entries are filled in the init block of the anonymous HashMap subclass, so each
        // strategy instance builds its own table once.
        init {
            put("key_0006", "/module_user/withdraw_apply")
            put("key_0008", "/module_user/order_entrance")
            put("key_0013", "/module_user/after_sale")
            put("key_0014", "/module_user/invoice_list")
            put("key_0015", "/module_user/address_list")
            put("key_0017", "/module_user/my_favorite")
            put("key_0018", "/module_user/my_follow")
            put("key_0019", "/module_user/my_comment")
            put("key_0020", "/module_user/help_center")
            put("key_0021", "/module_user/my_recommend")
            put("key_0029", "/live/create_live_room")
            put("key_0030", "/module_user/platformchinamerchants")
            put("key_0032", "/module_mall/mall_entrance")
            put("key_0033", "/module_mall/gem_entrance")
            // key_0035 and key_0037 resolve to the same live list route.
            put("key_0035", "/live/live_list")
            put("key_0036", "/module_mall/o2o_entrance")
            put("key_0037", "/live/live_list")
        }
    }
    /**
     * Keys listed in VisualKeyList.keys open login for a logged-out user; any other key is
     * looked up, and a key missing from the map passes null to navigate.
     */
    override fun route(context: Context, jumpUrl: String) {
        // The login check applies only when the key is in VisualKeyList.getKeys(); for example, a
        // logged-out user with key_0032 still navigates unless that key is in the list.
        if (VisualKeyList.getKeys().contains(jumpUrl) && !UserCache.getInstance().isLoggedIn) {
            Navigator.openLogin()
        } else {
            Navigator.navigate(uriMap[jumpUrl])
        }
    }
}
