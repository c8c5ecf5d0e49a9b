/*
 * On recycling, stops a CountDownTimer held as the item view's tag; other tag values or null are
 * ignored.
 */
package vip.jpark.app.mall.ui.detail

import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView

object CountDownTimerRecycledListener : RecyclerView.RecyclerListener {
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val obj = viewHolder.itemView.tag
        if (obj is CountDownTimer) {
            obj.cancel()
        }
    }
}
