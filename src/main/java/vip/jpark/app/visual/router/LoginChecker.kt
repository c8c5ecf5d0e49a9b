/*
 * Reports whether the cached user is logged in and opens the login page when not.
 */
package vip.jpark.app.visual.router

import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.network.goods.Navigator

object LoginChecker {

    // 未登录时跳转登录页
    val isLoggedIn: Boolean
        get() {
            val isLoggedIn = UserCache.getInstance().isLoggedIn
            if (!isLoggedIn) Navigator.openLogin()
            return isLoggedIn
        }
}
