/*
 * Maps a route string to a RouterStrategy and runs it. Web URLs and visual page URLs go to two
 * fixed strategies. Any other string is used as a key into a table of the form "key_0001". One
 * shared instance serves the whole app through a lazily created singleton, and the table is filled
 * once in the initializer and only read afterwards.
 */
package vip.jpark.app.visual.router

import android.content.Context
import android.text.TextUtils
import vip.jpark.app.common.uitls.AppUtils
import vip.jpark.app.visual.routerstrategy.strategy.ClearCacheRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.ContactRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.CouponRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.OrderRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.PureRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.RecommendRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.ResetRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.RoleRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.ServiceRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.ShareRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.TabRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.VipHomeRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.VisualRouterStrategy
import vip.jpark.app.visual.routerstrategy.strategy.WebViewRouterStrategy

/**
 * 路由工厂类
 */
class RouterStrategyFactory {
    /**
     * The two named entries are reserved for the URL branches in route. The "key_" entries are
     * matched against the whole route string.
     */
    private val strategies = HashMap<String, RouterStrategy>()

    init {

        // These instances are shared across several keys. For example, key_0001 to key_0005 all
        // resolve to the same tabRouterStrategy object, so any state it holds is shared between
        // those routes.
        val tabRouterStrategy = TabRouterStrategy()
        val pureRouterStrategy = PureRouterStrategy()
        val orderRouterStrategy = OrderRouterStrategy()
        val recommendRouterStrategy = RecommendRouterStrategy()
        val roleRouterStrategy = RoleRouterStrategy()

        // These two keys are never reached by plain key lookup in practice; route selects them by
        // URL shape.
        strategies["Http_Url_Strategy"] = WebViewRouterStrategy()
        strategies["VisualPageStrategy"] = VisualRouterStrategy()

        strategies["key_0001"] =
            tabRouterStrategy
        strategies["key_0002"] = tabRouterStrategy
        strategies["key_0003"] = tabRouterStrategy
        strategies["key_0004"] = tabRouterStrategy
        strategies["key_0005"] = tabRouterStrategy
        strategies["key_0006"] = pureRouterStrategy
        strategies["key_0007"] = VipHomeRouterStrategy()
        strategies["key_0008"] = pureRouterStrategy
        strategies["key_0009"] = orderRouterStrategy
        strategies["key_0010"] = orderRouterStrategy
        strategies["key_0011"] = orderRouterStrategy
        strategies["key_0012"] = orderRouterStrategy
        strategies["key_0013"] = pureRouterStrategy
        strategies["key_0014"] = pureRouterStrategy
        strategies["key_0015"] = pureRouterStrategy
        strategies["key_0016"] = CouponRouterStrategy()
        strategies["key_0017"] = pureRouterStrategy
        strategies["key_0018"] = pureRouterStrategy
        strategies["key_0019"] = pureRouterStrategy
        strategies["key_0020"] = pureRouterStrategy
        strategies["key_0021"] = pureRouterStrategy
        strategies["key_0022"] =
            recommendRouterStrategy
        strategies["key_0023"] =
            recommendRouterStrategy
        strategies["key_0024"] = ShareRouterStrategy()
        strategies["key_0025"] = ResetRouterStrategy()
        strategies["key_0026"] = ClearCacheRouterStrategy()
        strategies["key_0027"] = roleRouterStrategy
        strategies["key_0028"] = roleRouterStrategy
        strategies["key_0029"] = pureRouterStrategy
        strategies["key_0030"] = pureRouterStrategy
        strategies["key_0031"] = ContactRouterStrategy()
        strategies["key_0032"] = pureRouterStrategy
        strategies["key_0033"] = pureRouterStrategy
        strategies["key_0034"] = ServiceRouterStrategy()
        strategies["key_0035"] = pureRouterStrategy
        strategies["key_0036"] = pureRouterStrategy
        strategies["key_0037"] = pureRouterStrategy
    }

    /**
     * Precedence matters: an http or https prefix wins before AppUtils.isPageUrl is consulted.
     * Only strings that fail both checks fall through to exact key lookup. A null or empty url
     * returns without doing anything.
     */
    fun route(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) return
        // The non-null assertion holds because TextUtils.isEmpty returns true for null, which
        // returns above.
        if (url!!.startsWith("https://") || url.startsWith("http://")) {
            strategies["Http_Url_Strategy"]?.route(context, url)
        } else if (AppUtils.isPageUrl(url)) {
            strategies["VisualPageStrategy"]?.route(context, url)
        } else {
            // The whole url must match a key exactly. "key_0009" runs orderRouterStrategy, while
            // an unknown string such as "key_0099" finds no entry and is silently ignored.
            strategies[url]?.route(context, url)
        }
    }

    companion object {
        /**
         * Built once on first access, under synchronization. Later calls reuse the same strategy
         * table.
         */
        val instance: RouterStrategyFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RouterStrategyFactory()
        }
    }
}
