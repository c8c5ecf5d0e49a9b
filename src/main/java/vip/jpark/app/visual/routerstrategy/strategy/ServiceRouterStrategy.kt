/*
 * Opens a ModuleEntry fetched through DataCache, and ServiceCallback receives the result.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import vip.jpark.app.im.ModuleEntry
import vip.jpark.app.callback2.CallbackUtils
import vip.jpark.app.callback2.LoadListener
import vip.jpark.app.cache.DataCache
import vip.jpark.app.visual.router.RouterStrategy

class ServiceRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        DataCache.fetch(ModuleEntry::class.java, ServiceCallback(context))
    }

    class ServiceCallback(private val context: Context) : LoadListener<ModuleEntry> {
        override fun onLoaded(service: ModuleEntry) {
            // Opens the entry with a null second argument; the jump key is never passed on.
            service.open(context, null)
        }

        /**
         * When DataCache has no entry, the listener hands itself to CallbackUtils.attach, and
         * nothing opens at this point.
         */
        override fun onMissing() {
            CallbackUtils.attach(this)
        }
    }
}
