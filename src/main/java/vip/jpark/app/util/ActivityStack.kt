/*
 * Keeps one shared stack of activities through a holder-object singleton; push appends an
 * activity, and pop removes the given activity wherever it sits, not only from the top.
 */
package vip.jpark.app.util

import android.app.Activity
import java.util.Stack

class ActivityStack {
    private object Holder {
        val INSTANCE = ActivityStack()
    }

    companion object {
        val instance: ActivityStack = Holder.INSTANCE
    }

    private val stack: Stack<Activity> by lazy { Stack<Activity>() }

    val activityStack: Stack<Activity>
        get() = stack

    fun push(activity: Activity) {
        activityStack.add(activity)
    }

    fun pop(activity: Activity) {
        activityStack.remove(activity)
    }

}
