package vip.jpark.app.util

import android.content.Context
import android.content.Intent

/**
 * Brings the app back to its start after a crash: the launcher screen is opened again in a new
 * task; with clearTask the activities left from before the crash are dropped first.
 */
object AppRestarter {

    fun restart(context: Context, clearTask: Boolean) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }
}
