/*
 * A view contract with no-op error and success hooks and a required context2.
 */
package vip.jpark.app.baseui.ui.base.kt

import android.content.Context

interface BaseView {
    fun onError() {}

    fun onSuccess() {}


    val context2: Context
}
