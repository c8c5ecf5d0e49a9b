/*
 * Switches the main screen's tab by opening the main activity route and then posting a
 * TabTypeHolder event for the key's tab on the event bus.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import vip.jpark.app.home.tab.TabTypeHolder
import vip.jpark.app.common.bean.type.TabType
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.bean.SwitchHomeFrameEvent
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.visual.router.RouterStrategy
import vip.jpark.app.visual.router.LoginChecker

class TabRouterStrategy : RouterStrategy {

    override fun route(context: Context, jumpUrl: String) {
        // Navigation runs for every key, unknown ones included, before any event is posted.
        Navigator.navigate("/app/main_act")
        when (jumpUrl) {
            "key_0001" -> {
                // 首页
                EventBusUtils.post(TabTypeHolder(TabType.HOME))

                // Only the home key also posts SwitchHomeFrameEvent, after its tab event.
                EventBusUtils.post(SwitchHomeFrameEvent())
            }
            "key_0002" -> // 分类
                EventBusUtils.post(TabTypeHolder(TabType.CATEGORY))
            "key_0003" ->  // 消息
                if (LoginChecker.isLoggedIn) {
                    // The message, cart and personal tabs post only when LoginChecker reports a
                    // login; otherwise the main activity opens with no tab event.
                    EventBusUtils.post(TabTypeHolder(TabType.MESSAGE))
                }
            "key_0004" ->  // 购物车
                if (LoginChecker.isLoggedIn) {
                    EventBusUtils.post(TabTypeHolder(TabType.CART))
                }
            "key_0005" ->  // 个人中心
                if (LoginChecker.isLoggedIn) {
                    EventBusUtils.post(TabTypeHolder(TabType.PERSONAL))
                }
        }
    }
}
