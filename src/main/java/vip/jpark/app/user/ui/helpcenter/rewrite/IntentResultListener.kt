/*
 * Single-method callback that receives a result Intent, which may be null.
 */
package vip.jpark.app.user.ui.helpcenter.rewrite

import android.content.Intent

interface IntentResultListener {
    fun onResult(intent: Intent?)
}
