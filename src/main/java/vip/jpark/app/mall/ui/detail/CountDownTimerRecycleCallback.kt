/*
 * Cancels any CountDownTimer kept in a recycled row's view tag, so it stops updating a reused
 * view.
 */
package vip.jpark.app.mall.ui.detail

import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView

object CountDownTimerRecycleCallback : RecyclerView.RecyclerListener {
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val o: Any? = viewHolder.itemView.tag
        if (o is CountDownTimer) {
            o.cancel()
        }
    }
}
