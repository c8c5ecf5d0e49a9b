/*
 * Opens a visual page whose id comes from the jump URL's query, but only after a layout request
 * for that id succeeds.
 */
package vip.jpark.app.visual.routerstrategy.strategy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.visual.router.RouterStrategy
import vip.jpark.app.visual.ui.VisualActivity

class VisualRouterStrategy : RouterStrategy {
    override fun route(context: Context, jumpUrl: String) {
        val uri = Uri.parse(jumpUrl)
        val id = uri.getQueryParameter("id")
        // A jump URL with no id, or an empty one, returns here without sending a request.
        if (TextUtils.isEmpty(id)) {
            return
        }
        val request = RequestBuilder2.post("jf-jpark-app-web-api/view/viewlayout-get")
        request.addParam("id", id)
        request.execute(VisualCallback(uri, context, id))
    }

    // Opens the visual page once the layout request succeeds
    class VisualCallback(private val uri: Uri, private val context: Context, private val id: String?) : CallbackBase<Any?>() {
        /**
         * The response is not read; pageName comes from the original URI and may be null.
         */
        override fun onSuccess(result: Any?) {
            val pageName = uri.getQueryParameter("pageName")
            val intent = Intent(context, VisualActivity::class.java)
            // A non-numeric id such as "abc" makes toInt throw; the exception is printed and the
            // activity still starts, without an id extra.
            try {
                if (id != null) {
                    // For a jump URL ending in ?id=12&pageName=home, the extras become id 12 and
                    // pageName home.
                    intent.putExtra("id", id.toInt())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            intent.putExtra("pageName", pageName)
            context.startActivity(intent)
        }
    }
}
