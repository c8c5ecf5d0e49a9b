/*
 * A single shared click listener whose onClick ignores every click.
 */
package vip.jpark.app.live.widget

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
