/*
 * A single routing action that each strategy implements for a URL.
 */
package vip.jpark.app.visual.router

import android.content.Context

/**
 * 路由策略
 */
interface RouterStrategy {
    fun route(context: Context, url: String)
}
