/*
 * Small view and string helpers: a URL-prefix check, a null-safe emptiness check, media path
 * selection, and click or action handlers gated on UserCache login state.
 */
@file:JvmName("ViewClickKt")

package vip.jpark.app.common.uitls

import android.view.View
import vip.jpark.app.network.goods.Navigator
import vip.jpark.mpic_selector.entity.LocalMedia

fun String.isNet(): Boolean {
    return this.startsWith("http") || this.startsWith("https")
}

fun isNotEmpty(str: String?): Boolean {
    return str != null && str.isNotEmpty()
}

fun LocalMedia.getMediaPath(): String {
    // Prefers androidQToPath, then realPath, and falls back to path.
    return if (!androidQToPath.isNullOrEmpty()) androidQToPath
    else {
        if (!realPath.isNullOrEmpty()) realPath else path
    }
}

@JvmOverloads
fun View.onClick(
    requireLogin: Boolean = false,
    listener: View.OnClickListener? = null,
    block: (() -> Unit)? = null
) {
    setOnClickListener {
        // When login is required and the user is logged out, the login page opens and neither the
        // listener nor the block runs.
        if (requireLogin && !UserCache.getInstance().isLoggedIn) {
            Navigator.openLogin()
            return@setOnClickListener
        }

        // The listener runs before the block; either or both may be given.
        listener?.onClick(this)
        block?.invoke()
    }
}

fun runIfLoggedIn(showToast: Boolean = true, block: () -> Unit) {
    if (!UserCache.getInstance().isLoggedIn) {
        if (showToast) ToastUtil.show("您尚未登陆，请登录")
        Navigator.openLogin()

    } else block.invoke()
}
