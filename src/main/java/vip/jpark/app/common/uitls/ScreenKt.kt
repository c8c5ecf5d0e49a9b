/*
 * Returns the default display's width in pixels, or 0 when no display is available.
 */
package vip.jpark.app.common.uitls

import android.app.Activity
import android.graphics.Point

fun Activity.getScreenWidth(): Int {
    val p = Point()
    val windowManager = this.windowManager
    val w = windowManager.defaultDisplay
    w?.getSize(p)
    return p.x
}
