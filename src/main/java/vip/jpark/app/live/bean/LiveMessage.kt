/*
 * Holds a read-only name paired with an integer count.
 */
package vip.jpark.app.live.bean

class LiveMessage(
    val name: String,
    val count: Int
)
